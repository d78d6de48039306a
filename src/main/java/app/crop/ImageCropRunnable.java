/*
 * A Runnable whose action code picks the work. Action 0 configures a c5.h_2 with the crop button,
 * the primary colour and the auto-crop tutorial layout, then calls d(). Every other code calls
 * finishWithResult on the activity.
 */
package app.crop;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.lang.ref.WeakReference;

public final class ImageCropRunnable implements Runnable {
    public final int action;
    public final ImageCropActivity activity;

    public ImageCropRunnable(ImageCropActivity imageCropActivity, int action) {
        this.action = action;
        this.activity = imageCropActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ImageCropActivity imageCropActivity = this.activity;
        switch (action) {
            case 0:
                AppCompatTextView appCompatTextView = (AppCompatTextView) imageCropActivity.getCachedView(R.id.cropButton);
                // If the crop button is not among the cached views, action 0 does nothing.
                if (appCompatTextView != null) {
                    c5.h_2 tutorialBuilder = new c5.h_2(imageCropActivity);
                    tutorialBuilder.c = "tutorial_try_auto_crop";
                    // Wrapped in a WeakReference, so holding it does not keep the button
                    // reachable.
                    tutorialBuilder.g = new WeakReference<>(appCompatTextView);
                    tutorialBuilder.a(ContextCompat.getColor(imageCropActivity, R.color.colorPrimary));
                    tutorialBuilder.c(R.layout.tutorial_layout_auto_crop);
                    // The handler is left empty on purpose, so a click does nothing beyond the
                    // default.
                    tutorialBuilder.i = view -> { };
                    tutorialBuilder.d();
                    return;
                }
                return;
            // Any code other than 0, for example 1, ends the activity through finishWithResult.
            default:
                imageCropActivity.finishWithResult();
                return;
        }
    }
}
