// Stand-in for CameraX camera2's CameraAccessExceptionCompat (scrambled name used by the CameraX internals in app/camera).
package r;

import android.hardware.camera2.CameraAccessException;

public final class a_2 extends Exception {
    /** getReason: the CameraAccessException reason. */
    public final int reason;

    public a_2(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
