package app.adapters;

import androidx.recyclerview.widget.AsyncListDiffer;

import com.velvirel.imagetopdf.database.entities.Image;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered on the pager's differ. It only requires both lists to be non-null and does nothing
 * else.
 */
public final class ImageListListener implements AsyncListDiffer.ListListener<Image> {
    @Override
    public final void onCurrentListChanged(List<Image> list, List<Image> list2) {
        Intrinsics.checkNotNullParameter(list, "previousList");
        Intrinsics.checkNotNullParameter(list2, "currentList");
    }
}
