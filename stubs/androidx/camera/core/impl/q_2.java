// Stand-in for CameraX's CameraFactory (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import java.util.Set;

public interface q_2 {
    /** getAvailableCameraIds. */
    Set<String> a();

    /** getCameraManager. */
    Object b();

    /** getCamera. */
    s_2 c(String cameraId) throws w.o_2;
}
