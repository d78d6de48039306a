// Stand-in for DivKit's image view inside the Yandex Mobile Ads SDK (app.image.ImageChangeView): calls its callback when its image changes.
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

public class ImageChangeView extends ImageView {
    private Function0<?> imageChangeCallback;

    public ImageChangeView(Context context) {
        super(context);
    }

    public void setImageChangeCallback(Function0<?> callback) {
        this.imageChangeCallback = callback;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (imageChangeCallback != null) {
            imageChangeCallback.invoke();
        }
    }
}
