package app.camera;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.List;

/**
 * Hands a loaded page list to the crop screen's pager.
 */
public final class ListObserver implements Observer<List<Image>> {
    public final int kind;
    public final ImageCropActivity activity;

    public ListObserver(ImageCropActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Image> images) {
        activity.onImagesLoaded(images);
    }
}
