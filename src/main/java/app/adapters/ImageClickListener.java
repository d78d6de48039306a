/*
 * Forwards a tap on a page row to the DocumentPageAdapter's listener, passing the row's Image and
 * the position captured when the row was bound.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;

public final class ImageClickListener implements View.OnClickListener
{
    public final int position;
    public final DocumentPageAdapter adapter;
    public final Image image;

    public ImageClickListener(DocumentPageAdapter adapter, Image image, int position)
    {
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        this.adapter.listener.onImageClick(this.image, this.position);
    }
}
