// Stand-in for the coach-mark builder (R8 name c5.h_2; a one-time showcase overlay library, not
// served) used by app/crop/ImageCropRunnable: shows a layout over a coloured backdrop with a clear
// circle around an anchor view, once per key; a tap anywhere closes it.
package c5;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class h_2 {
    private static final String PREFS = "c5_coach_marks";

    /** Hears the inflated layout before it is shown. */
    public interface OnViewInflateListener {
        void onViewInflated(View view);
    }

    /** Show-once key: once shown, the overlay never shows again for this key. */
    public String c;
    /** The view the clear circle surrounds. */
    public WeakReference<View> g;
    public OnViewInflateListener i;

    private final Activity activity;
    private int backgroundColor = 0xB3000000;
    private int layoutRes;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    /** Backdrop colour. */
    public h_2 a(int color) {
        backgroundColor = color;
        return this;
    }

    /** Layout shown on the backdrop. */
    public h_2 c(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** Shows the overlay unless this key was shown before, and remembers the key. */
    public void d() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (c != null && prefs.getBoolean(c, false)) {
            return;
        }
        if (c != null) {
            prefs.edit().putBoolean(c, true).apply();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new Backdrop(activity, backgroundColor, g != null ? g.get() : null);
        if (layoutRes != 0) {
            View view = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
            if (i != null) {
                i.onViewInflated(view);
            }
            overlay.addView(view);
        }
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> content.removeView(overlay));
        content.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private static final class Backdrop extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final View anchor;
        private final int[] location = new int[2];

        Backdrop(Context context, int color, View anchor) {
            super(context);
            this.anchor = anchor;
            paint.setColor(color);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            if (anchor != null && anchor.isShown()) {
                anchor.getLocationInWindow(location);
                int anchorX = location[0];
                int anchorY = location[1];
                getLocationInWindow(location);
                float cx = anchorX - location[0] + anchor.getWidth() / 2f;
                float cy = anchorY - location[1] + anchor.getHeight() / 2f;
                path.addCircle(cx, cy, Math.max(anchor.getWidth(), anchor.getHeight()) * 0.75f, Path.Direction.CW);
            }
            // Everything outside the circle is painted.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, paint);
        }
    }
}
