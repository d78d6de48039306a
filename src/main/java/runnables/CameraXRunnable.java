/*
 * Builds the camera use cases once the provider future has resolved and binds them. The run reads
 * cameraProviderFuture and creates a Preview that draws into the cameraPreview view, plus an
 * ImageCapture, and stores both on the activity. It then binds them with the back camera to the
 * activity's lifecycle and keeps the returned Camera. If the future has not completed, get()
 * blocks the calling thread until it does.
 */
package runnables;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.cameraX.CameraX;

/**
 * Runs once the demo screen's camera provider is ready: binds the preview and the image capture
 * to the activity's lifecycle on the back camera.
 */
public final class CameraXRunnable implements Runnable {
    public final CameraX activity;

    public CameraXRunnable(CameraX activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraX activity = this.activity;
        try {
            ProcessCameraProvider provider = activity.cameraProviderFuture.get();
            activity.preview = new Preview.Builder().build();
            activity.preview.setSurfaceProvider(((PreviewView) activity.findCachedView(R.id.cameraPreview)).getSurfaceProvider());
            activity.imageCapture = new ImageCapture.Builder().build();
            // Clears whatever this provider had bound before, so after a run only this preview and
            // capture are bound.
            provider.unbindAll();
            activity.camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, activity.preview, activity.imageCapture);
        } catch (Exception e) {
            // Any failure, from the future or from binding, is only logged and not rethrown.
            // Because camera is assigned only when binding returns, after a failure it keeps its
            // earlier value.
            Log.e("CameraX", "run: binding failed", e);
        }
    }
}
