/*
 * Turns a filter choice into pixel work on Android bitmaps by calling ScanHelperKt routines.
 * applyFilterToBitmap uses fixed preset values for a chosen EffectType and writes into a new
 * bitmap. applySavedFilter rebuilds a stored Image's look from its filter name and its JSON fields
 * (filter, custom filter, paper effect), parsed with Gson, and always ends with a brightness and
 * contrast pass. createFilterList builds the list of selectable filters, and
 * getFilteredThumbFileName derives a per-filter file name. All methods are static and share no
 * state, so the instance built by the constructor holds nothing.
 */
package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.BrightenFilter;
import com.velvirel.imagetopdf.models.CustomFilter;
import com.velvirel.imagetopdf.models.Filter;
import com.velvirel.imagetopdf.models.LightenFilter;
import com.velvirel.imagetopdf.models.MagicColorFilter;
import com.velvirel.imagetopdf.models.ManualMagicColorFilter;
import com.velvirel.imagetopdf.models.PaperEffectFilter;
import com.velvirel.imagetopdf.scanner.ScanHelperKt;

import java.io.File;
import java.util.ArrayList;

import app.filters.EffectType;
import app.filtertype.FilterTypeHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilterHelper {

    public FilterHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Returns the image's stored brightness and contrast settings, or CustomFilter(1, 1.0f) when
     * the JSON string is empty. Those defaults are what the final pass of applySavedFilter uses
     * for images that were never adjusted. The JSON string must be non-null, and a non-empty
     * string that Gson turns into null, such as "null", makes checkNotNullExpressionValue throw.
     */
    public static CustomFilter getCustomFilter(Image image) {
        Intrinsics.checkNotNullParameter(image, "image");
        String customFilterJson = image.getCustomFilterJson();
        boolean isNotEmpty = !customFilterJson.isEmpty();
        CustomFilter customFilter = new CustomFilter(1, 1.0f);
        if (isNotEmpty) {
            Object parsed = new Gson().fromJson(customFilterJson, CustomFilter.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(customFi…CustomFilter::class.java)");
            customFilter = (CustomFilter) parsed;
        }
        return customFilter;
    }

    /**
     * Allocates a blank ARGB_8888 bitmap the size of the source and lets the matching ScanHelperKt
     * routine fill it. It uses the same fixed numbers that applySavedFilter falls back to: 15 for
     * brighten, 1.6f for lighten, 100 and 200 for magic, and 21 and 10.0 for paper. A type without
     * a case, such as DEFAULT or FINAL, returns sourceBitmap itself and drops the new bitmap, so
     * callers can't assume a distinct object comes back.
     */
    public static Bitmap applyFilterToBitmap(EffectType filterType, Bitmap sourceBitmap) {
        Bitmap dstBitmap;
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Bitmap filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        switch (filterType) {
            case GRAY_SCALE:
                dstBitmap = filteredBitmap;
                // The values 1 and 1.0f match the CustomFilter defaults from getCustomFilter.
                ScanHelperKt.getGrayscaleImage(sourceBitmap, dstBitmap, 1, 1.0f);
                break;
            case BLACK_AND_WHITE:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getBlackAndWhiteImage(sourceBitmap, dstBitmap);
                break;
            case BRIGHTEN:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getBrightenImage(sourceBitmap, dstBitmap, 15);
                break;
            case LIGHTEN:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getLightenImage(sourceBitmap, dstBitmap, 1.6f);
                break;
            case CLEARED:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getCustomBrightnessAndContrastImage(sourceBitmap, dstBitmap, -30, 1.3f);
                break;
            case PAPER:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getDefaultPaperEffectImage(sourceBitmap, dstBitmap, 21, 10.0d);
                break;
            case MAGIC:
                dstBitmap = filteredBitmap;
                ScanHelperKt.getMagicFilterImage(sourceBitmap, dstBitmap, 100, 200);
                break;
            case AUTO_MAGIC_EFFECT:
            // Both magic variants share the automatic routine here; only applySavedFilter reads
            // manual settings for MANUAL_MAGIC_EFFECT.
            case MANUAL_MAGIC_EFFECT:
                dstBitmap = filteredBitmap;
                ScanHelperKt.applyAutoMagicFilter(sourceBitmap, dstBitmap);
                break;
            case MAGIC_BW_EFFECT:
                dstBitmap = filteredBitmap;
                ScanHelperKt.applyMagicBWFilter(sourceBitmap, dstBitmap);
                break;
            default:
                return sourceBitmap;
        }
        return dstBitmap;
    }

    /**
     * Builds the name from four parts: the file name with each "." + extension removed, "_", the
     * filter type's string form, and "." plus the extension that MimeTypeMap finds in the path.
     * For "/docs/scan.jpg" and GRAY_SCALE the extension is "jpg" and the name "scan.jpg" is
     * stripped to "scan", giving "scan_" plus the type's string plus ".jpg". An empty extension
     * makes the result end in a bare ".".
     */
    public static String getFilteredThumbFileName(String imagePath, EffectType filterType) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath);
        String name = new File(imagePath).getName();
        // The replace is case-sensitive and removes every match, not only a trailing one.
        String imageNameWithoutExt = StringsKt.replace(name, "." + extension, "", false);
        StringBuilder builder = new StringBuilder();
        builder.append(imageNameWithoutExt);
        builder.append('_');
        builder.append(filterType);
        builder.append('.');
        builder.append(extension);

        String thumbFileName = builder.toString();
        Log.e("FilterHelper", "getFilteredThumbFileName: thumbFileName : " + thumbFileName + " for imagePath : " + imagePath);
        return thumbFileName;
    }

    /**
     * Returns eleven entries in a fixed display order, Default first and Final last, each pointing
     * at the same imagePath. The fourth constructor argument is proNeeded, which is always true,
     * for the five magic, paper and B&W entries, and false for the rest. The fifth argument is
     * true only for Final. MANUAL_MAGIC_EFFECT and CUSTOM_PAPER have no entry here.
     */
    public static ArrayList<Filter> createFilterList(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        ArrayList filterList = new ArrayList();
        boolean proNeeded = true;
        filterList.add(new Filter("Default", imagePath, EffectType.DEFAULT, false, false, false));
        filterList.add(new Filter("Gray Scale", imagePath, EffectType.GRAY_SCALE, false, false, false));
        filterList.add(new Filter("Magic Color", imagePath, EffectType.AUTO_MAGIC_EFFECT, proNeeded, false, false));
        filterList.add(new Filter("Magic B/W", imagePath, EffectType.MAGIC_BW_EFFECT, proNeeded, false, false));
        filterList.add(new Filter("Magic 2", imagePath, EffectType.MAGIC, proNeeded, false, false));
        filterList.add(new Filter("Paper", imagePath, EffectType.PAPER, proNeeded, false, false));
        filterList.add(new Filter("B&W", imagePath, EffectType.BLACK_AND_WHITE, proNeeded, false, false));
        filterList.add(new Filter("Cleared", imagePath, EffectType.CLEARED, false, false, false));
        filterList.add(new Filter("Brighten", imagePath, EffectType.BRIGHTEN, false, false, false));
        filterList.add(new Filter("Lighten", imagePath, EffectType.LIGHTEN, false, false, false));
        filterList.add(new Filter("Final", imagePath, EffectType.FINAL, false, true, false));
        return filterList;
    }

    /**
     * Runs in two passes. First, the filter name, mapped through FilterTypeHelper.fromName, picks
     * a routine that writes filtered source pixels into dstBitmap and sets applyFilter. Then the
     * custom brightness and contrast are applied: in place on dstBitmap when a routine ran,
     * otherwise from sourceBitmap into dstBitmap, so dstBitmap is written in every case.
     * ImageProcessor.setSavedValue passes a dstBitmap the size of the source.
     */
    public static void applySavedFilter(Image image, Bitmap sourceBitmap, Bitmap dstBitmap) {
        Intrinsics.checkNotNullParameter(image, "image");
        boolean applyFilter = false;
        CustomFilter customFilter = getCustomFilter(image);
        String filterName = image.getFilterName();
        Log.e("FilterHelper", "applySavedFilter: filterName : " + filterName + ", customFilter : " + customFilter);
        switch (FilterTypeHelper.fromName(filterName)) {
            case GRAY_SCALE:
                // Grayscale takes the custom brightness and contrast here and again in the final
                // pass, so those values act twice.
                ScanHelperKt.getGrayscaleImage(sourceBitmap, dstBitmap, customFilter.getBrightnessValue(), customFilter.getContrastValue());
                applyFilter = true;
                break;
            case BLACK_AND_WHITE:
                ScanHelperKt.getBlackAndWhiteImage(sourceBitmap, dstBitmap);
                applyFilter = true;
                break;
            case BRIGHTEN:
                // Gson yields null for an empty string, and then a brightness of 15 is used, as in
                // applyFilterToBitmap.
                BrightenFilter brightenFilter = new Gson().fromJson(image.getFilterJson(), BrightenFilter.class);
                ScanHelperKt.getBrightenImage(sourceBitmap, dstBitmap, (brightenFilter == null ? new BrightenFilter(15) : brightenFilter).getBrightnessValue());
                applyFilter = true;
                break;
            case LIGHTEN:
                LightenFilter lightenFilter = new Gson().fromJson(image.getFilterJson(), LightenFilter.class);
                ScanHelperKt.getLightenImage(sourceBitmap, dstBitmap, (lightenFilter == null ? new LightenFilter(1.6f) : lightenFilter).getContrastValue());
                applyFilter = true;
                break;
            case CLEARED:
                // CLEARED ignores saved JSON and uses the fixed -30 and 1.3f; the custom pass
                // still follows.
                ScanHelperKt.getCustomBrightnessAndContrastImage(sourceBitmap, dstBitmap, -30, 1.3f);
                applyFilter = true;
                break;
            case PAPER:
                // Reads the same custom filter as customFilter above, so the paper effect and the
                // final pass get identical brightness and contrast.
                CustomFilter customFilter2 = getCustomFilter(image);
                ScanHelperKt.getPaperEffectImage(sourceBitmap, dstBitmap, 21, 10.0d, customFilter2.getBrightnessValue(), customFilter2.getContrastValue());
                applyFilter = true;
                break;
            case MAGIC:
                String filterJson = image.getFilterJson();
                MagicColorFilter magicColorEffect = new MagicColorFilter(100, 200);
                // An empty filter JSON keeps the 100 and 200 black and white points; non-empty
                // JSON that parses to null throws.
                if (filterJson.length() > 0) {
                    Object parsed = new Gson().fromJson(filterJson, MagicColorFilter.class);
                    Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(filterJs…cColorFilter::class.java)");
                    magicColorEffect = (MagicColorFilter) parsed;
                }
                Log.e("FilterHelper", "applySavedMagicEffect: magicColorEffect : " + magicColorEffect);
                ScanHelperKt.getMagicFilterImage(sourceBitmap, dstBitmap, magicColorEffect.getBlackPoint(), magicColorEffect.getWhitePoint());
                applyFilter = true;
                break;
            case AUTO_MAGIC_EFFECT:
                ScanHelperKt.applyAutoMagicFilter(sourceBitmap, dstBitmap);
                applyFilter = true;
                break;
            case MANUAL_MAGIC_EFFECT:
                // An empty JSON or a null result skips the manual filter call, and the last pass
                // then reads sourceBitmap.
                String filterJson2 = image.getFilterJson();
                ManualMagicColorFilter manualMagicColorEffect = null;
                if (filterJson2.length() > 0) {
                    manualMagicColorEffect = new Gson().fromJson(filterJson2, ManualMagicColorFilter.class);
                }
                Log.e("FilterHelper", "applySavedManualMagicEffect: magicColorEffect : " + manualMagicColorEffect);
                if (manualMagicColorEffect != null) {
                    ScanHelperKt.applyManualMagicFilter(sourceBitmap, dstBitmap, manualMagicColorEffect.getBrightness(), manualMagicColorEffect.getContrast(), manualMagicColorEffect.getExposure(), manualMagicColorEffect.getSharpness());
                    applyFilter = true;
                }
                break;
            case MAGIC_BW_EFFECT:
                ScanHelperKt.applyMagicBWFilter(sourceBitmap, dstBitmap);
                applyFilter = true;
                break;
            case CUSTOM_PAPER:
                String paperEffectJson = image.getPaperEffectJson();
                // A null or empty paper-effect JSON skips the effect, and the last pass then reads
                // sourceBitmap.
                boolean hasPaperEffect = !(paperEffectJson == null || paperEffectJson.length() == 0);
                if (hasPaperEffect) {
                    // The parsed PaperEffectFilter supplies the block size and C, while brightness
                    // and contrast again come from the custom filter.
                    PaperEffectFilter paperEffectFilter = new Gson().fromJson(image.getPaperEffectJson(), PaperEffectFilter.class);
                    CustomFilter customFilter3 = getCustomFilter(image);
                    int blockSize = paperEffectFilter.getBlockSize();
                    double c = paperEffectFilter.getC();
                    // an even block size is raised to the next odd value
                    ScanHelperKt.getPaperEffectImage(sourceBitmap, dstBitmap, blockSize % 2 == 0 ? blockSize + 1 : blockSize, c, customFilter3.getBrightnessValue(), customFilter3.getContrastValue());
                    applyFilter = true;
                }
                break;
            // DEFAULT, FINAL and any other type land here, leaving only the brightness and
            // contrast pass.
            default:
                break;
        }
        Log.e("FilterHelper", "applySavedFilter: tryingToApplyCustomFilter : ");
        Log.e("FilterHelper", "applySavedFilter: tryingToApplyCustomFilter : applying");
        // Example: GRAY_SCALE with no custom JSON runs grayscale with 1 and 1.0f, then this
        // in-place pass with 1 and 1.0f on dstBitmap.
        if (applyFilter) {
            ScanHelperKt.getCustomBrightnessAndContrastImage(dstBitmap, dstBitmap, customFilter.getBrightnessValue(), customFilter.getContrastValue());
            return;
        }
        // Reached when no routine ran, so dstBitmap gets the source with only brightness and
        // contrast applied.
        ScanHelperKt.getCustomBrightnessAndContrastImage(sourceBitmap, dstBitmap, customFilter.getBrightnessValue(), customFilter.getContrastValue());
    }
}
