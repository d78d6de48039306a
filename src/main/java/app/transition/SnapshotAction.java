/*
 * Draws a view into a new bitmap of the same size and shows that bitmap in the target image view.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotAction extends Lambda<Unit> implements Function0<Unit> {
    public final ImageView imageView;
    public final View view;

    public SnapshotAction(View view, ImageView imageView) {
        super(0);
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public Unit invoke() {
        View view = this.view;
        // Each pixel takes four bytes, so a 200 by 100 view needs 80,000 bytes, and a zero width
        // or height makes createBitmap throw.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(view.width,\u2026 Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        // Shifting by the negative scroll puts the visible part at the bitmap origin: with scrollY
        // 120, the content at y 120 lands at the top.
        canvas.translate(-(float) view.getScrollX(), -(float) view.getScrollY());
        view.draw(canvas);
        this.imageView.setImageBitmap(bitmapCreateBitmap);
        return Unit.INSTANCE;
    }
}
