// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import java.util.UUID;

public abstract class UseCase {
    /** The builders' default target name: the class name and a random UUID. */
    private final String name = getClass().getCanonicalName() + "-" + UUID.randomUUID();

    /** The camera this use case is bound to; null while unbound. */
    Camera camera;

    void onAttached() {
    }

    void onDetached() {
    }

    public String getName() {
        return name;
    }
}
