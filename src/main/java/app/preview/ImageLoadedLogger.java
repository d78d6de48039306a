/*
 * A gallery load-success callback that writes one error-level log line, tagged "TAG", for each
 * loaded image.
 */
package app.preview;

import android.util.Log;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public final class ImageLoadedLogger implements MediaLoader.SuccessCallback {
    @Override
    public final void onSuccess() {
        Log.e("TAG", "onSuccess: ImageLoaded");
    }
}
