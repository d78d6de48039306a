/*
 * A gallery load-success callback that switches the given view to FIT_CENTER, so the loaded image
 * fits inside the view and keeps its aspect ratio.
 */
package app.preview;

import android.widget.ImageView;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public final class FitCenterImageListener implements MediaLoader.SuccessCallback {

    public final ImageView imageView;

    public FitCenterImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
