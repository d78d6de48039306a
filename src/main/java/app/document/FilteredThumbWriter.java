/*
 * Prepares a new document's folder path and fills its thumbs subfolder with one filtered preview
 * per filter for a saved image. buildDocumentPath only returns a timestamp-named path under the
 * app files directory and does not create it. saveFilteredThumbs relies on
 * FileStorage.getThumbFile to create the thumbs folder and the empty target file before
 * BitmapLoader writes into it. The source image is decoded once at reduced size and reused for
 * every filter.
 */
package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.velvirel.imagetopdf.models.Filter;
import app.util.AppUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;

import app.imaging.BitmapLoader;

/**
 * Gera as miniaturas filtradas de um documento: para uma imagem salva,
 * carrega a versão em resolução reduzida, aplica cada filtro e grava o
 * thumbnail correspondente na pasta do documento.
 */
public final class FilteredThumbWriter {
    public final Context context;
    public final BitmapLoader bitmapLoader;
    public final FilterHelper filterProvider;
    public final FileStorage fileStorage;

    /**
     * Returns <outputDirPath>/<current millis>.png without creating anything on disk.
     */
    public final String newPngPath(String outputDirPath) {
        String pngName = System.currentTimeMillis() + ".png";
        return outputDirPath + File.separator + pngName;
    }

    /**
     * Calendar fields: day of month, month (zero-based, so 1 is added: January gives 01), year, hour
     * (0–11 with no AM/PM marker, so 9 AM and 9 PM give the same text), minute, second,
     * millisecond. The folder is placed directly under getFilesDir().
     */
    public final String buildDocumentPath() {
        File filesDir = this.context.getFilesDir();
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int month = instance.get(Calendar.MONTH) + 1;
        int year = instance.get(Calendar.YEAR);
        int hour = instance.get(Calendar.HOUR);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        int millis = instance.get(Calendar.MILLISECOND);
        String dayText = AppUtils.twoDigits(day);
        String monthText = AppUtils.twoDigits(month);
        String hourText = AppUtils.twoDigits(hour);
        String minuteText = AppUtils.twoDigits(minute);
        String secondText = AppUtils.twoDigits(second);
        String millisText = AppUtils.twoDigits(millis);
        StringBuilder builder = new StringBuilder();
        builder.append("Document_");
        builder.append(dayText);
        builder.append("-");
        builder.append(monthText);
        builder.append("-");
        builder.append(year);
        builder.append("-");
        builder.append(hourText);
        builder.append("-");
        builder.append(minuteText);
        builder.append("-");
        builder.append(secondText);
        builder.append("-");
        builder.append(millisText);
        String name = builder.toString();
        // Only the path is built. The folder does not exist until something creates it, for
        // example getThumbFile making its thumbs subfolder inside it.
        return filesDir.getAbsolutePath() + File.separator + name;
    }

    /**
     * Decodes imagePath once, requested at 256 by 256. For each filter from
     * FilterHelper.createFilterList, it writes a thumbnail to documentPath/thumbs under the name
     * FilterHelper.getFilteredThumbFileName gives for that image and filter type. If decoding
     * yields null, nothing is written and only an error is logged.
     */
    public final void saveFilteredThumbs(String imagePath, String documentPath) {
        Uri imageUri = Uri.fromFile(new File(imagePath));
        BitmapLoader loader = this.bitmapLoader;
        Bitmap bitmap = loader.loadBitmap(imageUri, 256, 256);
        if (bitmap != null) {
            Iterator<Filter> it = FilterHelper.createFilterList(imagePath).iterator();
            while (it.hasNext()) {
                Filter filter = it.next();
                String filteredThumbFileName = FilterHelper.getFilteredThumbFileName(imagePath, filter.getType());
                File thumbFile = FileStorage.getThumbFile(documentPath, filteredThumbFileName);
                // Each pass resizes the same decoded bitmap to 256 instead of reusing the previous
                // pass's filtered result.
                Bitmap scaledBitmap = BitmapLoader.resizeBitmap(bitmap, 256);
                String absolutePath = thumbFile.getAbsolutePath();
                Log.e("DocumentHelper", "saveThumbWithFilter: thumbFilePath : " + absolutePath + ", forImagePath " + imagePath);
                // When resizing gives null, this filter is skipped and the empty file created by
                // getThumbFile stays on disk.
                if (scaledBitmap != null) {
                    Bitmap filteredBitmap = FilterHelper.applyFilterToBitmap(filter.getType(), scaledBitmap);
                    loader.saveBitmap(filteredBitmap, absolutePath);
                }
                Log.e("DocumentHelper", "saveFilteredThumb: success for image path : ".concat(imagePath));
            }
            return;
        }
        Log.e("DocumentHelper", "saveFilteredThumb: Could not save filtered thumb as bitmap is null");
    }

    public FilteredThumbWriter(Context context, BitmapLoader bitmapLoader, FilterHelper filterHelper, FileStorage fileStorage) {
        this.context = context;
        this.bitmapLoader = bitmapLoader;
        this.filterProvider = filterHelper;
        this.fileStorage = fileStorage;
    }
}
