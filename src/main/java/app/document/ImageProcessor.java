/*
 * Produces the final look of a stored Image as a bitmap and can save it as a JPEG for sharing.
 * processBitmap copies the loaded bitmap, warps it by the saved crop polygon, applies the saved
 * filter through FilterHelper, and rotates last, so cropping and filtering work on unrotated
 * pixels. Premium-only filters are skipped when FeatureFlags.isPremium() is false. Collaborators
 * come in through the constructor and are held unchanged; the Context is not kept.
 */
package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.scanner.ScanHelperKt;
import com.theartofdev.edmodo.cropper.Polygon;
import app.util.AppUtils;

import java.io.File;

import app.filtertype.FilterTypeHelper;
import app.imaging.BitmapLoader;
import kotlin.jvm.internal.Intrinsics;
import paths.PathUtils;
import premium.FeatureFlags;

public final class ImageProcessor {
    public final UriPrefs config;
    public final FileStorage cacheDirectory;
    public final BitmapSaver bitmapSaver;
    public final BitmapLoader imageLoader;

    public final FilterHelper filterHelper;

    public ImageProcessor(Context context, UriPrefs config, FilterHelper filterHelper, BitmapLoader imageLoader, FileStorage cacheDirectory, BitmapSaver bitmapSaver) {
        this.config = config;
        this.filterHelper = filterHelper;
        this.imageLoader = imageLoader;
        this.cacheDirectory = cacheDirectory;
        this.bitmapSaver = bitmapSaver;
    }

    /**
     * Returns null when the loader yields no bitmap. Otherwise it runs processBitmap and writes
     * the result at quality 100 to the cache directory, in a file named after the current time in
     * milliseconds with a .jpg suffix. Any exception, including the checked IOException from
     * createNewFile, is rethrown unchanged through rethrow.
     */
    public final File saveImageForSharing(Image image) {
        try {
            Intrinsics.checkNotNullParameter(image, "image");
            String imagePath = image.getPath();
            Bitmap bitmap = imageLoader.loadBitmap(imagePath);
            if (bitmap == null) {
                return null;
            }

            Bitmap processedBitmap = processBitmap(bitmap, image);
            String cacheFilePath = PathUtils.concat(cacheDirectory.getCacheDirPath(), File.separator, String.valueOf(System.currentTimeMillis()) + ".jpg");
            File cacheFileForSharing = new File(cacheFilePath);
            if (!cacheFileForSharing.exists()) {
                cacheFileForSharing.createNewFile();
            }
            String pathToCacheSaved = cacheFileForSharing.getAbsolutePath();
            bitmapSaver.saveBitmap(processedBitmap, pathToCacheSaved, 100);
            return new File(pathToCacheSaved);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rotates only for angles above zero; a zero or negative angle returns the input as is. If
     * creating the rotated copy throws or runs out of memory, the unrotated bitmap is returned. A
     * 90-degree turn of a 400×600 bitmap gives 600×400.
     */
    public final Bitmap rotateIfRequired(Bitmap bitmap, Image image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Bitmap result = bitmap;
        if (image.getRotationAngle() > 0.0d) {
            float angle = (float) image.getRotationAngle();
            Bitmap rotated;
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                rotated = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
            } catch (Exception | OutOfMemoryError e) {
                rotated = result;
            }
            if (rotated != null) {
                result = rotated;
            }
        }
        return result;
    }

    /**
     * Does nothing for a null or empty filter name, leaving dstBitmap as it was.
     */
    public final void setSavedFilter(Image image, Bitmap bitmap, Bitmap dstBitmap) {
        String savedFilterName = image.getFilterName();
        Log.e("ImageProcessor", "setSavedFilter: savedFilterName : " + savedFilterName);
        if (!(savedFilterName == null || savedFilterName.length() == 0)) {
            Log.e("ImageProcessor", "applySavedFilter: called");
            filterHelper.getClass();
            FilterHelper.applySavedFilter(image, bitmap, dstBitmap);
        }
    }

    /**
     * Decides which saved look to apply and returns either the untouched input or a new bitmap of
     * the same size. A non-empty paper-effect JSON takes priority. With premium, applySavedFilter
     * runs, and because it switches on the filter name, the paper JSON itself is read only when
     * that name maps to CUSTOM_PAPER; without premium the input is returned. Otherwise, a
     * non-empty filter name applies the saved filter, unless FilterTypeHelper marks it premium and
     * premium is off. With neither set, the input comes back and dstBitmap is dropped.
     */
    public final Bitmap setSavedValue(Bitmap bitmap, Image image) {
        boolean paperEffectJSONNotEmpty;
        boolean filterNameNotEmpty;
        Intrinsics.checkNotNullParameter(image, "image");
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (image.getPaperEffectJson().length() > 0) {
            paperEffectJSONNotEmpty = true;
        } else {
            paperEffectJSONNotEmpty = false;
        }
        if (paperEffectJSONNotEmpty) {
            UriPrefs uriPrefs = this.config;
            uriPrefs.getClass();
            if (FeatureFlags.isPremium()) {
                Log.e("ImageProcessor", "setSavedValue: paperEffectJSONNotEmpty");
                Intrinsics.checkNotNullExpressionValue(dstBitmap, "dstBitmap");
                filterHelper.getClass();
                FilterHelper.applySavedFilter(image, bitmap, dstBitmap);
                return dstBitmap;
            }
            return bitmap;
        }
        if (image.getFilterName().length() > 0) {
            filterNameNotEmpty = true;
        } else {
            filterNameNotEmpty = false;
        }
        if (filterNameNotEmpty) {
            Log.e("ImageProcessor", "setSavedValue: filterNameNotEmpty : Name is " + image.getFilterName());
            if (FilterTypeHelper.isPremiumFilter(FilterTypeHelper.fromName(image.getFilterName()))) {
                UriPrefs uriPrefs2 = this.config;
                uriPrefs2.getClass();
                if (!FeatureFlags.isPremium()) {
                    dstBitmap = bitmap;
                    return dstBitmap;
                }
            }
            setSavedFilter(image, bitmap, dstBitmap);
            return dstBitmap;
        }
        return bitmap;
    }

    /**
     * Returns the input when the crop JSON is null or empty, or gives an invalid polygon.
     * Otherwise the output takes the larger of the top and bottom widths and the larger of the
     * left and right heights, truncated to int, and getWarpedImage maps the polygon onto it.
     * Example: top 400.7, bottom 380, left 500 and right 520 give a 400×520 bitmap, while the
     * untruncated 400.7 and 520 go to getWarpedImage.
     */
    public static Bitmap cropImageIfRequired(Bitmap bitmap, Image image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        String cropAreaJson = image.getCropArea();
        Log.e("ImageProcessor", "cropImageIfRequired: cropAreaJson : " + cropAreaJson);
        if (cropAreaJson != null) {
            if (cropAreaJson.length() > 0) {
                Polygon polygon = AppUtils.polygonFromJson(cropAreaJson);
                if (polygon.isValid()) {
                    float bottomWidth = polygon.bottomWidth();
                    float topWidth = polygon.topWidth();
                    if (bottomWidth < topWidth) {
                        bottomWidth = topWidth;
                    }
                    float leftHeight = polygon.leftHeight();
                    float rightHeight = polygon.rightHeight();
                    if (leftHeight < rightHeight) {
                        leftHeight = rightHeight;
                    }
                    Bitmap dstBitmap = Bitmap.createBitmap((int) bottomWidth, (int) leftHeight, Bitmap.Config.ARGB_8888);
                    ScanHelperKt.getWarpedImage(bitmap, dstBitmap, polygon, bottomWidth, leftHeight);
                    return dstBitmap;
                }
            }
        }
        return bitmap;
    }

    /**
     * Scales to the bitmap's own width and height with filtering, then chains crop, saved value
     * and rotation in that order.
     */
    public final Bitmap processBitmap(Bitmap bitmap, Image image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        return rotateIfRequired(setSavedValue(cropImageIfRequired(scaledBitmap, image), image), image);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
