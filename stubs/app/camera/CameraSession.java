// Stand-in for CameraX camera2's CaptureSession, as the CameraX internals in app/camera call it.
package app.camera;

import java.util.ArrayList;
import java.util.Collection;

public final class CameraSession {
    /** The ids of the use cases the session streams. */
    public final ArrayList<String> useCaseIds = new ArrayList<>();
    public boolean open;

    public void setUseCases(Collection<String> ids) {
        useCaseIds.clear();
        useCaseIds.addAll(ids);
    }

    public void close() {
        open = false;
    }
}
