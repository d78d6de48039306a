// Stand-in for CameraX's CameraCaptureCallbacks.ComboCameraCaptureCallback (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class f_2 extends e_2 {
    /** The combined callbacks, in order (getCallbacks). */
    public final List<e_2> a = new ArrayList<>();

    public f_2(List<e_2> callbacks) {
        a.addAll(callbacks);
    }
}
