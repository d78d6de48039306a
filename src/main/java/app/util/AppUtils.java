/*
 * Formats numbers, byte counts and times as text, loads image files into views with Glide, and
 * turns crop polygons into JSON and back with Gson. Every method is static and stands alone; none
 * of them keeps state between calls.
 */
package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.Polygon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own small helpers: number, size and date texts, thumbnail loading and crop polygon JSON.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Two-digit text of a number: 7 gives "07", 12 gives "12".
     */
    public static String twoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Readable size of a byte count: "512 B", "1.5 KB", "2.3 MB", "1.1 GB".
     */
    public static String readableSize(long bytes) {
        // A count under 1024 bytes is shown whole, without a decimal.
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // The value starts in kilobytes and is divided by 1024 while it is still at least 1024,
        // stopping at TB. Example: 1,572,864 bytes give 1536.0 KB, then 1.5, so "1.5 MB"; 1024 to
        // the fifth power bytes stay at "1024.0 TB".
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal mark a dot on every device, and the value is rounded to one
        // decimal place.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Date and time text of a document's last change, e.g. "05 Mar 2024, 09:41 PM".
     */
    public static String dateTimeText(long timeMillis) {
        // Month names and the AM/PM marker follow the device's locale, and hours use the 12-hour
        // clock.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Date and time text for a new file name, e.g. "2024-03-05_21-41-07" for Document_<text>.pdf.
     */
    public static String fileNameTime(long timeMillis) {
        // Locale.US and the 24-hour clock keep the digits the same on every device. The fields run
        // from year down to second, so names made this way sort by time.
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Binding adapter: loads the image file at path into the view. The file's change time is part
     * of the cache key, so a rewritten thumbnail shows anew.
     */
    public static void loadImage(ImageView view, String path) {
        Glide.with(view.getContext()).load(path)
                .signature(new ObjectKey(path == null ? 0L : new File(path).lastModified()))
                .into(view);
    }

    /**
     * Glide options for page thumbnails: the whole page fits the cell.
     */
    public static RequestOptions thumbnailOptions() {
        // fitCenter scales the page up or down to fit inside the cell whole, keeping its aspect
        // ratio.
        return new RequestOptions().fitCenter();
    }

    /**
     * JSON text of a crop polygon, as stored in an image's crop areas.
     */
    public static String polygonToJson(Polygon polygon) {
        // A new Gson is made per call, and it writes the polygon's fields by reflection.
        return new Gson().toJson(polygon);
    }

    /**
     * The crop polygon of a stored JSON text; null for an empty text.
     */
    public static Polygon polygonFromJson(String json) {
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning null.
        return new Gson().fromJson(json, Polygon.class);
    }
}
