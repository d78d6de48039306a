/*
 * Handles the outcome of a CameraX capture that was written to a file. On success it shows the
 * saved file in the preview view, hides it again after a delay, and starts a coroutine on the view
 * model's scope that saves the image at capturedImagePath. The coroutine reports through a
 * LiveData that the activity's savedImageObserver watches. onError has an empty body.
 */
package app.camera2;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.models.ImageCaptureResult;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CameraCaptureCallback implements ImageCapture.OnImageSavedCallback {

    public final CameraActivity activity;

    /**
     * file is what the preview loads, while capturedImagePath is what the save coroutine receives;
     * the two are kept apart.
     */
    public final File file;
    public final String capturedImagePath;

    public CameraCaptureCallback(CameraActivity cameraActivity, File file, String capturedImagePath) {
        this.activity = cameraActivity;
        this.file = file;
        this.capturedImagePath = capturedImagePath;
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults result) {
        File file = this.file;
        String imagePath = this.capturedImagePath;
        final CameraActivity cameraActivity = this.activity;
        try {
            Uri fromFile = Uri.fromFile(file);
            Glide.with(cameraActivity).load(fromFile).into((AppCompatImageView) cameraActivity.findCachedView(R.id.capturedImagePreview));
            ((AppCompatImageView) cameraActivity.findCachedView(R.id.capturedImagePreview)).setVisibility(View.VISIBLE);
            // Runs on the activity's handler 800 ms later, so the preview is visible for about
            // that long.
            cameraActivity.handler.postDelayed(() -> cameraActivity.findCachedView(R.id.capturedImagePreview).setVisibility(View.GONE), 800L);
            CameraViewModel viewModel = cameraActivity.getViewModel();
            // A new LiveData is made for each capture, so one save's result is never mixed with
            // another's.
            MutableLiveData<ImageCaptureResult> liveData = new MutableLiveData<>();
            BuildersKt.launch(viewModel.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SaveCapturedImageCoroutineKt.saveCapturedImage(viewModel, imagePath, liveData, continuation));
            // The observer is attached after launch. Because LiveData delivers its latest value
            // when an observer becomes active, a value posted earlier is still received. The
            // activity is the lifecycle owner.
            liveData.observe(cameraActivity, cameraActivity.savedImageObserver);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onError(ImageCaptureException error) {
    }
}
