/*
 * Takes a photo through CameraX's ImageCapture into a file named after the current time in
 * milliseconds, then shows it in the screen's thumbnail. The activity's imageCapture must be set
 * first. The save callbacks run on the main executor, where views may be touched.
 */
package clicks;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.cameraX.CameraX;

import java.io.File;

/**
 * The demo screen's capture button: takes a picture into a new file of the app's files folder and
 * shows it in the thumbnail, which keeps the file's path as its tag for PreviewClickListener.
 */
public final class CaptureClickListener implements View.OnClickListener {
    public final CameraX activity;

    public CaptureClickListener(CameraX activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CameraX activity = this.activity;
        ImageCapture imageCapture = activity.imageCapture;
        // Before the camera is bound there is nothing to take the picture with.
        if (imageCapture == null) {
            return;
        }
        // Example: a click at time 1234 ms writes 1234.jpg into getFilesDir(). Two clicks in the
        // same millisecond name the same file.
        File file = new File(activity.getFilesDir(), System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        // The main executor makes onImageSaved run on the UI thread, so the callback can set the
        // thumbnail directly.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                AppCompatImageView thumbnail = (AppCompatImageView) activity.findCachedView(R.id.capturedImagePreview);
                Glide.with(activity).load(Uri.fromFile(file)).into(thumbnail);
                // PreviewClickListener reads this tag to open the picture. It is set only after a
                // save succeeds, so the thumbnail has no tag before the first one.
                thumbnail.setTag(file.getAbsolutePath());
            }

            @Override
            public void onError(ImageCaptureException exception) {
            }
        });
    }
}
