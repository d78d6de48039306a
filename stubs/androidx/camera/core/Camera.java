// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Camera {
    private final CameraInfo cameraInfo = new CameraInfo();
    private final CameraControl cameraControl = new CameraControl();
    private final List<UseCase> useCases = new ArrayList<>();

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Stand-in wiring for ProcessCameraProvider: binds use cases to this camera. */
    public void attach(UseCase... added) {
        for (UseCase useCase : Arrays.asList(added)) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.camera = this;
                useCase.onAttached();
            }
        }
    }

    /** Stand-in wiring for ProcessCameraProvider: unbinds every use case. */
    public void detachAll() {
        for (UseCase useCase : useCases) {
            useCase.camera = null;
            useCase.onDetached();
        }
        useCases.clear();
    }
}
