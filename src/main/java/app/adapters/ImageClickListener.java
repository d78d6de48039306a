package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a page image. It passes the image and its bind-time position to the
 * DocumentPageAdapter's listener.
 */
public final class ImageClickListener implements View.OnClickListener
{
    public final int position;
    public final DocumentPageAdapter adapter;
    public final Image image;

    public ImageClickListener(DocumentPageAdapter documentPageAdapter, Image image, int i)
    {
        this.adapter = documentPageAdapter;
        this.image = image;
        this.position = i;
    }


    @Override
    public final void onClick(View view) {
        DocumentPageAdapter documentPageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(documentPageAdapter, "this$0");
        documentPageAdapter.listener.onImageClick(this.image, this.position);
    }
}
