/*
 * Decodes page images from file paths or content URIs and writes or resizes bitmaps. Path decodes
 * go straight to BitmapFactory. URI decodes and saves build a fresh BitmapSaver from the stored
 * context on every call, so no decoder state carries over between calls. resizeBitmap is static
 * and needs only a bitmap already in memory.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.document.BitmapSaver;

/**
 * Loads the page images from their files, and writes and scales the small bitmaps made from them.
 */
public final class BitmapLoader {
    public final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * The image file at path at full size, or null when it is missing or cannot be decoded.
     */
    public final Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The image at uri, sampled down towards maxWidth by maxHeight; null when it cannot be read.
     */
    public final Bitmap loadBitmap(Uri uri, int maxWidth, int maxHeight) {
        // The sampling is done by BitmapSaver, which gets maxWidth and maxHeight unchanged.
        return new BitmapSaver(this.context).decodeSampledBitmap(uri, maxWidth, maxHeight);
    }

    /**
     * Writes the bitmap to path as JPEG at quality 100.
     */
    public final void saveBitmap(Bitmap bitmap, String path) {
        new BitmapSaver(this.context).saveBitmap(bitmap, path, 100);
    }

    /**
     * The bitmap scaled so that its longer side is maxSize pixels, keeping its aspect ratio; null
     * for an empty bitmap.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The ratio picks the side that becomes maxSize. For a 400x200 bitmap with maxSize 100 the
        // ratio is 2.0, which gives 100x50.
        float ratio = ((float) width) / ((float) height);
        int finalWidth;
        int finalHeight;
        // A ratio of exactly 1 takes the else branch, so a 300x300 bitmap at maxSize 100 becomes
        // 100x100. A 200x400 bitmap (ratio 0.5) becomes 50x100.
        if (ratio > 1.0f) {
            finalWidth = maxSize;
            // Math.max keeps the short side from truncating to 0. A 1000x1 bitmap at maxSize 100
            // gives 100/1000 = 0.1, which truncates to 0 and is raised to 1.
            finalHeight = Math.max(1, (int) (maxSize / ratio));
        } else {
            finalHeight = maxSize;
            finalWidth = Math.max(1, (int) (maxSize * ratio));
        }
        // The bitmap is scaled up as well as down, since maxSize is used whatever the source size.
        // The filter flag smooths the result.
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
    }
}
