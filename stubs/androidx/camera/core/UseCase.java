// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to; null while unbound. */
    Camera camera;

    void onAttached() {
    }

    void onDetached() {
    }
}
