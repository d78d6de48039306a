// Stand-in for CropImageView of the quadrilateral fork of Android-Image-Cropper
// (com.theartofdev.edmodo.cropper), which is not served: shows an image fitted in the view with a
// draggable four-corner crop polygon, rotation by degrees, and the polygon by pixels or by ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    /** Longest side of the bitmap kept in memory; larger images are decoded sampled down. */
    private static final int MAX_SIZE = 2048;

    public final CropOverlayView d;
    /** The listener set by setOnSetCropWindowChangeListener. */
    public OnSetCropWindowChangeListener y;

    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private OnSetImageUriCompleteListener imageUriCompleteListener;
    private Uri loadingUri;
    private Bitmap bitmap;
    private int sampleSize = 1;
    private int degreesRotated;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        d = new CropOverlayView(context);
        d.owner = this;
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** The loaded bitmap (sampled down when large), or null before a load completes. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Clears the current image, then decodes the uri off the main thread. The complete listener
     * hears the result on the main thread; the selection then covers the whole image.
     */
    public void setImageUriAsync(final Uri uri) {
        imageView.setImageBitmap(null);
        bitmap = null;
        sampleSize = 1;
        degreesRotated = 0;
        loadingUri = uri;
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Bitmap loaded = null;
            int sample = 1;
            Exception error = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) {
                    throw new IOException("Failed to decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final int resultSample = sample;
            final Exception resultError = error;
            mainHandler.post(() -> onImageLoaded(uri, result, resultSample, resultError));
        }, "CropImageView-load").start();
    }

    private void onImageLoaded(Uri uri, Bitmap loaded, int sample, Exception error) {
        if (uri != loadingUri) {
            // A newer load replaced this one.
            return;
        }
        if (loaded != null) {
            bitmap = loaded;
            sampleSize = sample;
            imageView.setImageBitmap(loaded);
            float w = loaded.getWidth();
            float h = loaded.getHeight();
            d.p = new Polygon(0f, 0f, w, 0f, 0f, h, w, h, 1f, 1f);
            d.e.b.set(d.p);
            applyImageMatrix();
        }
        if (imageUriCompleteListener != null) {
            imageUriCompleteListener.onSetImageUriComplete(this, uri, error);
        }
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        imageUriCompleteListener = listener;
    }

    public void setOnSetCropWindowChangeListener(OnSetCropWindowChangeListener listener) {
        y = listener;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        d.setVisibility(showCropOverlay ? VISIBLE : INVISIBLE);
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        if (degreesRotated != degrees) {
            rotateImage(degrees - degreesRotated);
        }
    }

    /**
     * Turns the image clockwise, keeping the selection on the same part of the image. Each quarter
     * turn renames the corners, so the top-left corner is always the one shown top-left.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        int quarterTurns = ((degrees / 90) % 4 + 4) % 4;
        for (int i = 0; i < quarterTurns; i++) {
            turnCorners(d.p);
            turnCorners(d.e.b);
        }
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        applyImageMatrix();
    }

    /** The selection in the original image's pixels. */
    public Polygon getCropPolygon() {
        Polygon polygon = d.e.b.copy();
        float[] points = CropWindowHandler.points(polygon);
        for (int i = 0; i < 8; i++) {
            points[i] *= sampleSize;
        }
        CropWindowHandler.setPoints(polygon, points);
        return polygon;
    }

    /** The selection as fractions of the image, scaled by the original image's size. */
    public Polygon getCropPolygonByRatio() {
        Polygon polygon = d.e.b.copy();
        if (bitmap == null) {
            return polygon;
        }
        float[] points = CropWindowHandler.points(polygon);
        for (int i = 0; i < 8; i += 2) {
            points[i] /= bitmap.getWidth();
            points[i + 1] /= bitmap.getHeight();
        }
        CropWindowHandler.setPoints(polygon, points);
        polygon.scaleX = bitmap.getWidth() * sampleSize;
        polygon.scaleY = bitmap.getHeight() * sampleSize;
        return polygon;
    }

    /**
     * Sets the selection from view coordinates (as mapped by getImageView().getImageMatrix()),
     * kept inside the image, and tells the crop window listener.
     */
    public void setCropPolygon(Polygon polygon) {
        if (bitmap == null) {
            return;
        }
        float[] points = CropWindowHandler.points(polygon);
        for (int i = 0; i < 8; i += 2) {
            points[i] *= polygon.scaleX;
            points[i + 1] *= polygon.scaleY;
        }
        inverseMatrix.mapPoints(points);
        clamp(points);
        CropWindowHandler.setPoints(d.e.b, points);
        d.e.b.scaleX = 1f;
        d.e.b.scaleY = 1f;
        d.invalidate();
        onCropWindowChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix();
    }

    /** Fits the rotated bitmap in the centre of the view. */
    private void applyImageMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageMatrix.reset();
        imageMatrix.postRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        imageMatrix.postTranslate(-bounds.left, -bounds.top);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2f, (getHeight() - bounds.height() * scale) / 2f);
        imageMatrix.invert(inverseMatrix);
        imageView.setImageMatrix(imageMatrix);
        d.invalidate();
    }

    /** The polygon's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    float[] toView(Polygon polygon) {
        float[] points = CropWindowHandler.points(polygon);
        imageMatrix.mapPoints(points);
        return points;
    }

    /** Moves one corner (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left) to a view point. */
    void moveCorner(Polygon polygon, int corner, float viewX, float viewY) {
        float[] point = {viewX, viewY};
        inverseMatrix.mapPoints(point);
        clamp(point);
        float[] points = CropWindowHandler.points(polygon);
        points[2 * corner] = point[0];
        points[2 * corner + 1] = point[1];
        CropWindowHandler.setPoints(polygon, points);
    }

    void onCropWindowChanged() {
        if (y != null) {
            y.onCropWindowChanged();
        }
    }

    private void clamp(float[] points) {
        for (int i = 0; i < points.length; i += 2) {
            points[i] = Math.max(0f, Math.min(bitmap.getWidth(), points[i]));
            points[i + 1] = Math.max(0f, Math.min(bitmap.getHeight(), points[i + 1]));
        }
    }

    /** Renames the corners after a clockwise quarter turn: the old bottom-left is the new top-left. */
    private static void turnCorners(Polygon polygon) {
        float[] points = CropWindowHandler.points(polygon);
        float[] turned = new float[8];
        for (int i = 0; i < 8; i++) {
            turned[i] = points[(i + 6) % 8];
        }
        CropWindowHandler.setPoints(polygon, turned);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }
}
