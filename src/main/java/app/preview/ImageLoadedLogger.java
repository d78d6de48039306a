package app.preview;

import android.util.Log;

import bf.a_2;

public final class ImageLoadedLogger implements a_2.a_3 {
    @Override
    public final void a() {
        // Success is logged at error level under the tag "TAG".
        Log.e("TAG", "onSuccess: ImageLoaded");
    }
}
