/*
 * Tells AsyncListDiffer how two Image lists match: two entries are the same page when their ids
 * are equal, and unchanged when crop flag, rotation, position, path, crop area and custom filter
 * JSON all match. A difference in any of these rebinds the row; other fields are ignored.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDiffCallback extends DiffUtil.ItemCallback<Image> {

    @Override
    public final boolean areContentsTheSame(Image oldItem, Image newItem) {
        return oldItem.isCropped() == newItem.isCropped()
                && oldItem.getRotationAngle() == newItem.getRotationAngle()
                && oldItem.getPosition() == newItem.getPosition()
                && Intrinsics.areEqual(oldItem.getPath(), newItem.getPath())
                && Intrinsics.areEqual(oldItem.getCropArea(), newItem.getCropArea())
                && Intrinsics.areEqual(oldItem.getCustomFilterJson(), newItem.getCustomFilterJson());
    }

    @Override
    public final boolean areItemsTheSame(Image oldItem, Image newItem) {
        // Identity is the id alone, so an edited page is reported as a change rather than a
        // removal plus insertion.
        return oldItem.getId() == newItem.getId();
    }
}
