/*
 * Chains two saves on the crop screen, using the activity as the lifecycle owner for both
 * observations.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.camera.ListSaveObserver;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

/**
 * After the crop screen's final thumb is written (true), saves the image row and then finishes
 * through ListSaveObserver. The false that follows every true is ignored.
 */
public final class SaveImageObserver implements Observer<Boolean> {
    public final ImageCropActivity activity;
    public final Image image;

    public SaveImageObserver(ImageCropActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onChanged(Boolean saved) {
        // A null value also does nothing.
        if (Boolean.TRUE.equals(saved)) {
            // The activity is the lifecycle owner, so the update's result stops being observed
            // once the activity is destroyed.
            activity.getViewModel().updateImage(image).observe(activity, new ListSaveObserver(activity));
        }
    }
}
