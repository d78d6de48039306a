package app.adapters;

import androidx.recyclerview.widget.AsyncListDiffer;

import com.velvirel.imagetopdf.database.entities.Image;

import java.util.List;

/**
 * Registered on the pager's differ. It does nothing.
 */
public final class ImageListListener implements AsyncListDiffer.ListListener<Image> {
    @Override
    public final void onCurrentListChanged(List<Image> previousList, List<Image> currentList) {
    }
}
