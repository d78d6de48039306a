package app.preview;

import android.widget.ImageView;

import bf.a_2;

public final class FitCenterImageListener implements a_2.a_3 {

    public final ImageView imageView;

    public FitCenterImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a() {
        // FIT_CENTER fits the whole image inside the view and keeps its aspect ratio.
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
