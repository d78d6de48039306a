// Stand-in for CameraX's CameraUnavailableException (scrambled name used by the CameraX internals in app/camera).
package w;

public final class o_2 extends Exception {
    /** One of CAMERA_UNKNOWN_ERROR (0), CAMERA_DISABLED (1), CAMERA_DISCONNECTED (2), CAMERA_ERROR (3), CAMERA_IN_USE (4), CAMERA_MAX_IN_USE (5), CAMERA_UNAVAILABLE_DO_NOT_DISTURB (6). */
    public final int reason;

    public o_2(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }
}
