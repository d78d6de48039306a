// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

public final class CameraInfo {
    CameraInfo() {
    }

    /** The stand-in back camera has a flash. */
    public boolean hasFlashUnit() {
        return true;
    }
}
