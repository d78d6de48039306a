/*
 * Forwards a tap on a page row's more-options button to the DocumentPageAdapter's listener,
 * passing only that row's Image.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;

public final class ImageOptionClickListener implements View.OnClickListener
{
    public final DocumentPageAdapter adapter;
    public final Image image;

    public ImageOptionClickListener(DocumentPageAdapter adapter, Image image, int position)
    {
        this.adapter = adapter;
        this.image = image;
    }


    @Override
    public final void onClick(View view) {
        this.adapter.listener.onImageOptionClick(this.image);
    }
}
