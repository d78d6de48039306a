/*
 * Captures the image when it is constructed, so the save uses that page even if the pager has
 * moved on before run executes.
 */
package app.crop;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

/**
 * The crop screen's delayed "save and exit": saves the image shown when the action was dispatched.
 */
public final class SaveCroppedImageRunnable implements Runnable {
    public final ImageCropActivity activity;
    public final Image image;

    public SaveCroppedImageRunnable(ImageCropActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void run() {
        activity.saveCroppedImage(image);
    }
}
