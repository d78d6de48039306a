/*
 * Forwards a crop-window change on one pager page to the pager adapter's listener, passing that
 * page's Image, after logging the crop view's current size. ImagePagerAdapter builds a new one on
 * every bind and sets it on the holder's CropImageView, so the Image reported is the one bound
 * when this listener was made.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropWindowChangeListener implements CropImageView.OnSetCropWindowChangeListener {

    public final ImagePagerAdapter.ImageViewHolder holder;

    public final Image image;

    public final ImagePagerAdapter adapter;

    public CropWindowChangeListener(ImagePagerAdapter.ImageViewHolder holder, Image image, ImagePagerAdapter adapter, int position) {
        this.holder = holder;
        this.image = image;
        this.adapter = adapter;
    }

    @Override
    public final void onCropWindowChanged() {
        ImagePagerAdapter.ImageViewHolder holder = this.holder;
        Image image = this.image;
        ImagePagerAdapter adapter = this.adapter;
        View cropImageView = holder.cropImageView;
        // Width and height come from the view itself and feed only the log line below.
        int width = cropImageView.getWidth();
        int height = cropImageView.getHeight();
        Log.e("ImageViewPagerAdapter", "bindDocumentPage: onCropAreaChanged : " + image + ", bitmapW : " + width + ", bitmapH : " + height);
        // The listener is read from the adapter at call time, while the Image is the one captured
        // at construction.
        adapter.listener.onCropChanged(image);
    }
}
