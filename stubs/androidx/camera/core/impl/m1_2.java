// Stand-in for CameraX's UseCaseAttachState (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class m1_2 {
    /** Use case id (name + hash code) to its attach info. */
    public final Map<String, a_2> b = new LinkedHashMap<>();

    /** getAttachedSessionConfigs: the ids of the attached use cases. */
    public Collection<String> b() {
        // The ids stand in for the SessionConfig objects that CameraX returns here.
        ArrayList<String> attached = new ArrayList<>();
        for (Map.Entry<String, a_2> entry : b.entrySet()) {
            if (entry.getValue().b) {
                attached.add(entry.getKey());
            }
        }
        return attached;
    }

    /** setUseCaseInactive: an id that is neither attached nor active any more is dropped. */
    public void c(String useCaseId) {
        a_2 info = b.get(useCaseId);
        if (info != null) {
            info.c = false;
            if (!info.b) {
                b.remove(useCaseId);
            }
        }
    }

    /** UseCaseAttachInfo. */
    public static final class a_2 {
        /** attached. */
        public boolean b;
        /** active. */
        public boolean c;
    }
}
