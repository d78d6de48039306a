package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pages match by id. A matched page is rebound only when one of the six compared fields differs,
 * so changes to any other field are not shown.
 */
public final class ImageDiffCallback extends DiffUtil.ItemCallback<Image> {

    @Override
    public final boolean areContentsTheSame(Image image, Image image2) {
        // Position is compared, so moving a page also counts as a content change.
        return image.isCropped() == image2.isCropped()
                && image.getRotationAngle() == image2.getRotationAngle()
                && image.getPosition() == image2.getPosition()
                && Intrinsics.areEqual(image.getPath(), image2.getPath())
                && Intrinsics.areEqual(image.getCropArea(), image2.getCropArea())
                && Intrinsics.areEqual(image.getCustomFilterJson(), image2.getCustomFilterJson());
    }

    @Override
    public final boolean areItemsTheSame(Image image, Image image2) {
        return image.getId() == image2.getId();
    }
}
