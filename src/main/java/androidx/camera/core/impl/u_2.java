package androidx.camera.core.impl;

import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

/**
 * The crop screen's delayed "next page" (the app's own lambda, filed by the shrinker under this
 * name): moves the pager on by one page.
 */
public final class u_2 implements Runnable {
    public final ImageCropActivity activity;
    public final int kind;

    public u_2(ImageCropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.advancePage();
    }
}
