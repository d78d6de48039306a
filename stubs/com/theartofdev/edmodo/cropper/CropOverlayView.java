// Stand-in for CropOverlayView of the quadrilateral fork of Android-Image-Cropper
// (com.theartofdev.edmodo.cropper), which is not served: draws the crop polygon over the image
// and lets each of its four corners be dragged.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Magnifier;

public class CropOverlayView extends View {
    /** The whole image, set on every load: what "no crop" puts back. Bitmap pixels. */
    public Polygon p = new Polygon(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f);
    /** Holds the current selection in its b. */
    public final CropWindowHandler e = new CropWindowHandler();
    /** Shown over a corner while it is dragged, when the host has set one (API 28+). */
    public Magnifier F;

    CropImageView owner;
    private int draggedCorner = -1;
    private final float touchRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 32 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        handlePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null || owner.getBitmap() == null) {
            return;
        }
        float[] corners = owner.toView(e.b);
        path.reset();
        path.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(corners[i], corners[i + 1]);
        }
        path.close();
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(path, shadePaint);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(corners[i], corners[i + 1], touchRadius / 3, handlePaint);
        }
    }

    /**
     * A touch that starts on no corner is not taken, so zoom and paging still get it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (owner == null || owner.getBitmap() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = nearestCorner(owner.toView(e.b), event.getX(), event.getY());
                if (draggedCorner < 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    owner.moveCorner(e.b, draggedCorner, event.getX(), event.getY());
                    if (F != null) {
                        F.show(event.getX(), event.getY());
                    }
                    invalidate();
                }
                return draggedCorner >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner < 0) {
                    return false;
                }
                draggedCorner = -1;
                if (F != null) {
                    F.dismiss();
                }
                owner.onCropWindowChanged();
                return true;
            default:
                return draggedCorner >= 0;
        }
    }

    private int nearestCorner(float[] corners, float x, float y) {
        int nearest = -1;
        double best = touchRadius;
        for (int i = 0; i < 4; i++) {
            double distance = Math.hypot(corners[2 * i] - x, corners[2 * i + 1] - y);
            if (distance <= best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }
}
