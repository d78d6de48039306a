/*
 * Runs once the crop view has finished loading an image URI. It puts the overlay's stored polygon
 * back as the selection and clears the image's auto-crop flag. It then writes the current crop
 * polygon onto the image in two JSON forms and saves the image through the activity's view model.
 * Last, it shows the overlay and the auto-crop button and hides this page's loading spinner. The
 * error argument is never checked.
 */
package app.crop;

import android.net.Uri;
import android.view.View;

import app.adapters.ImagePagerAdapter;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;
import com.theartofdev.edmodo.cropper.Polygon;
import app.util.AppUtils;

public final class CropStartListener implements CropImageView.OnSetImageUriCompleteListener {

    public final CropImageView cropImageView;

    public final Image currentImage;
    public final ImageCropActivity activity;

    public final ImagePagerAdapter.ImageViewHolder viewHolder;

    public CropStartListener(CropImageView cropImageView, Image image, ImageCropActivity imageCropActivity, ImagePagerAdapter.ImageViewHolder imageViewHolder) {
        this.cropImageView = cropImageView;
        this.currentImage = image;
        this.activity = imageCropActivity;
        this.viewHolder = imageViewHolder;
    }

    @Override
    public final void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        Image image = this.currentImage;
        ImageCropActivity imageCropActivity = this.activity;
        CropImageView cropImageView = this.cropImageView;
        CropOverlayView cropOverlayView = cropImageView.d;
        // Put a copy of the overlay's stored polygon back into its current selection
        Polygon copy = cropOverlayView.p.copy();
        cropOverlayView.e.b.set(copy);
        cropOverlayView.invalidate();
        cropImageView.y.onCropWindowChanged();
        image.setAutoCrop(false);
        imageCropActivity.listObserver.remember(image);
        // Both polygons are read after the overlay reset, so they reflect the restored selection.
        // getCropPolygonByRatio goes into cropArea and getCropPolygon into originalCropArea.
        Polygon cropPolygonByRatio = cropImageView.getCropPolygonByRatio();
        image.setCropArea(AppUtils.polygonToJson(cropPolygonByRatio));
        Polygon cropPolygon = cropImageView.getCropPolygon();
        image.setOriginalCropArea(AppUtils.polygonToJson(cropPolygon));
        // Called only after the flag and both areas are set, so the update carries all three
        // changes.
        imageCropActivity.getViewModel().updateImage(image);
        cropImageView.setShowCropOverlay(true);
        imageCropActivity.showAutoCropButton();
        // The spinner is looked up in this holder's item view, so only the page for this image
        // changes.
        this.viewHolder.itemView.findViewById(R.id.imageLoadingProgress).setVisibility(View.GONE);
    }
}
