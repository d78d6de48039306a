/*
 * Click handler that turns the page shown in the crop pager and keeps the stored angle in step
 * with the cropper view.
 */
package app.actions;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.ImagePagerAdapter;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rotate right on the crop screen: turns the current page's cropper 90 degrees clockwise, records
 * the angle on the image and marks it edited, so the next action saves it.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final ImageCropActivity activity;

    public RotateClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImagePagerAdapter adapter = activity.viewPagerAdapter;
        // The adapter is a late-set property; clicking before it is assigned throws, the same way
        // an unset Kotlin lateinit property does.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
        // The pager's current item indexes both the adapter's images and its holder map.
        int position = ((ViewPager2) activity.getCachedView(R.id.viewPager)).getCurrentItem();
        Image image = adapter.getImage(position);
        // Holds only pages that currently have a bound view holder.
        ImagePagerAdapter.ImageViewHolder holder = adapter.holders.get(position);
        // Nothing turns while the page has no image or no bound holder.
        if (image == null || holder == null) {
            return;
        }
        holder.cropImageView.rotateImage(90);
        // Modulo keeps the angle in 0 to 270; 270 plus 90 gives 0.
        image.setRotationAngle((image.getRotationAngle() + 90) % 360);
        activity.getViewModel().markImageEdited(image);
    }
}
