/*
 * Null, zero and negative ids are ignored, so the crop screen stays open until an id above zero
 * arrives.
 */
package app.camera;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

/**
 * Ends "save and exit" on the crop screen: once the image row is saved (a positive id), the screen
 * finishes with RESULT_OK.
 */
public final class ListSaveObserver implements Observer<Long> {
    public final ImageCropActivity activity;

    public ListSaveObserver(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Long id) {
        if (id != null && id > 0L) {
            // The result is set before finish, so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
