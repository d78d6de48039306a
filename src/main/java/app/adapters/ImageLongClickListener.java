/*
 * Forwards a long press on a page row to the DocumentPageAdapter's listener with the row's Image
 * only.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final DocumentPageAdapter adapter;
    public final Image image;

    public ImageLongClickListener(DocumentPageAdapter adapter, Image image, int position) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.listener.onImageLongClick(this.image);
        // Returning true consumes the long press, so no click is dispatched after it.
        return true;
    }
}
