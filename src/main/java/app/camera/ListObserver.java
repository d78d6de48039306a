/*
 * remember and onChanged share the latest field. remember writes a page's auto-crop flag into the
 * list last handed over. onChanged copies those flags by id into each new list, then replaces
 * latest and passes the list to the activity. Pages are matched by id, so order and count may
 * differ between lists.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a loaded page list to the crop screen's pager. The document's pages come from a live
 * query, which sends fresh rows after every save: the auto-crop flag has no column, so it is
 * carried over from the newest list, which every No crop / Auto crop updates, or the crop button
 * would auto-crop again instead of undoing it.
 */
public final class ListObserver implements Observer<List<Image>> {
    public final ImageCropActivity activity;

    public ListObserver(ImageCropActivity activity) {
        this.activity = activity;
    }

    /** The newest list handed to the pager; its differ may publish it only later. */
    private List<Image> latest = new ArrayList<>();

    /** No crop / Auto crop just set [image]'s flag: the newest list's copy of the page takes it too. */
    public final void remember(Image image) {
        for (Image page : latest) {
            if (page.getId() == image.getId()) page.setAutoCrop(image.isAutoCrop());
        }
    }

    @Override
    public final void onChanged(List<Image> images) {
        // Pages that are new in this list keep the flag they arrived with, and removed pages are
        // simply not carried over.
        for (Image shown : latest) {
            for (Image image : images) {
                if (image.getId() == shown.getId()) image.setAutoCrop(shown.isAutoCrop());
            }
        }
        // Set before the activity is called, so a remember made during onImagesLoaded already
        // reaches the new list.
        latest = images;
        activity.onImagesLoaded(images);
    }
}
