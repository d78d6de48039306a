/*
 * Turns each new path from the observed LiveData into a capture. The picture is written to that
 * file, and CameraCaptureCallback receives the file and path to handle the result.
 */
package app.camera;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.camera.CameraActivity;

import java.io.File;

import app.camera2.CameraCaptureCallback;

/**
 * Hears the path the camera view model prepared for a new page and takes the picture into that
 * file.
 */
public final class ImagePathObserver implements Observer<String> {
    public final CameraActivity activity;

    public ImagePathObserver(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onChanged(String path) {
        File file = new File(path);
        ImageCapture imageCapture = this.activity.imageCapture;
        // Before the camera is bound there is nothing to take the picture with.
        if (imageCapture != null) {
            ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
            // The main executor runs the capture callback on the UI thread.
            imageCapture.takePicture(options, ContextCompat.getMainExecutor(this.activity), new CameraCaptureCallback(this.activity, file, path));
        }
    }
}
