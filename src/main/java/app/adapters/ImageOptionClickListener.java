package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handler for a page's more-options button. It forwards only the image to the adapter's listener;
 * the position argument is not kept.
 */
public final class ImageOptionClickListener implements View.OnClickListener
{
    public final DocumentPageAdapter adapter;
    public final Image image;

    public ImageOptionClickListener(DocumentPageAdapter documentPageAdapter, Image image, int i)
    {
        this.adapter = documentPageAdapter;
        this.image = image;
    }


    @Override
    public final void onClick(View view) {
        DocumentPageAdapter documentPageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(documentPageAdapter, "this$0");
        documentPageAdapter.listener.onImageOptionClick(this.image);
    }
}
