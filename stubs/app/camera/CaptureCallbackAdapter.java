// Stand-in for CameraX camera2's CaptureCallbackAdapter (a CameraCaptureCallback seen as a camera2 CaptureCallback), as app/camera/CaptureCallbackUtil calls it.
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * This stub overrides no callbacks, so camera2 events never reach callback.
 */
public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    public final androidx.camera.core.impl.e_2 callback;

    public CaptureCallbackAdapter(androidx.camera.core.impl.e_2 callback) {
        if (callback == null) {
            throw new NullPointerException("cameraCaptureCallback is null");
        }
        this.callback = callback;
    }
}
