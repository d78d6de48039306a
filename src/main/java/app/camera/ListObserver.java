package app.camera;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.List;

/**
 * Hands a loaded page list to the crop screen's pager. The document's pages come from a live
 * query, which sends fresh rows after every save: the auto-crop flag has no column, so it is
 * carried over from the page shown, or the crop button would auto-crop again instead of undoing it.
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
        for (Image shown : activity.viewPagerAdapter.differ.getCurrentList()) {
            for (Image image : images) {
                if (image.getId() == shown.getId()) image.setAutoCrop(shown.isAutoCrop());
            }
        }
        activity.onImagesLoaded(images);
    }
}
