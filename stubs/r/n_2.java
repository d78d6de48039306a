// Stand-in for CameraX camera2's CameraManagerCompatBaseImpl (scrambled name used by the CameraX internals in app/camera).
package r;

import android.hardware.camera2.CameraManager;

public final class n_2 {
    /** The system camera manager. */
    public final CameraManager a;

    public n_2(CameraManager cameraManager) {
        this.a = cameraManager;
    }
}
