/*
 * Observes the result of edge detection. FindEdgePointsCoroutine posts either mapped corner points
 * or null. With points, it sets them as the crop polygon and flags the image as auto-cropped. It
 * then stores both polygon forms, saves the image, switches to the no-crop button and hides the
 * spinner. With null, it leaves all of that to loadImageIntoCropper.
 */
package app.crop;

import android.view.View;

import androidx.lifecycle.Observer;

import app.adapters.ImagePagerAdapter;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.scanner.DocumentEdgePoints;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.Polygon;
import app.util.AppUtils;

public final class EdgePointsObserver implements Observer {

    public final CropImageView cropImageView;

    public final Image currentImage;
    public final ImageCropActivity activity;

    public final ImagePagerAdapter.ImageViewHolder viewHolder;

    public EdgePointsObserver(CropImageView cropImageView, Image image, ImageCropActivity imageCropActivity, ImagePagerAdapter.ImageViewHolder imageViewHolder) {
        this.cropImageView = cropImageView;
        this.currentImage = image;
        this.activity = imageCropActivity;
        this.viewHolder = imageViewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        DocumentEdgePoints documentEdgePoints = (DocumentEdgePoints) obj;
        Image image = this.currentImage;
        ImageCropActivity imageCropActivity = this.activity;
        if (documentEdgePoints != null) {
            CropImageView cropImageView = this.cropImageView;
            // The polygon is set first so that the getters below read back the detected corners
            // rather than the previous selection.
            cropImageView.setCropPolygon(documentEdgePoints.toPolygon());
            image.setAutoCrop(true);
            imageCropActivity.listObserver.remember(image);
            Polygon cropPolygonByRatio = cropImageView.getCropPolygonByRatio();
            image.setCropArea(AppUtils.polygonToJson(cropPolygonByRatio));
            Polygon cropPolygon = cropImageView.getCropPolygon();
            image.setOriginalCropArea(AppUtils.polygonToJson(cropPolygon));
            // Saved after the flag and both crop areas are set.
            imageCropActivity.getViewModel().updateImage(image);
            imageCropActivity.showNoCropButton();
            this.viewHolder.itemView.findViewById(R.id.imageLoadingProgress).setVisibility(View.GONE);
            // Returning here keeps the null fallback from running after a successful detection.
            return;
        }
        // Reached when detection found nothing or the points failed isValid.
        imageCropActivity.loadImageIntoCropper(image);
    }
}
