// Stand-in for MediaLoader of ScrollGalleryView (com.veinhorn.scrollgalleryview, not served):
// loads one gallery item into an image view.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /** Called by a loader once its image is set. */
    interface SuccessCallback {
        void onSuccess();
    }
}
