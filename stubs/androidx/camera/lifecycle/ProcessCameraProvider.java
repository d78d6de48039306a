// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** One camera per lifecycle owner; its use cases are unbound when the owner is destroyed. */
    private final Map<LifecycleOwner, Camera> cameras = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /** Already complete: the stand-in camera needs no start-up. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        Camera camera = cameras.get(lifecycleOwner);
        if (camera == null) {
            camera = new Camera();
            cameras.put(lifecycleOwner, camera);
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    Camera bound = cameras.remove(source);
                    if (bound != null) {
                        bound.detachAll();
                    }
                }
            });
        }
        // This stub makes no main-thread check and moves a use case that is bound under another
        // owner to this camera; CameraX throws IllegalStateException in both cases.
        camera.attach(useCases);
        return camera;
    }

    public void unbindAll() {
        // As in bindToLifecycle, no main-thread check is made here, unlike CameraX.
        for (Camera camera : cameras.values()) {
            camera.detachAll();
        }
    }
}
