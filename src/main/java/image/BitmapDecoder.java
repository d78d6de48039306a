/*
 * Decodes an image from a content Uri in two passes. A bounds-only pass reads the source
 * dimensions, a power-of-two sample size is chosen from them, and the stream is then reopened and
 * decoded into a mutable ARGB_8888 bitmap. Any exception or out-of-memory error makes the method
 * return null instead of propagating.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import java.io.InputStream;

public final class BitmapDecoder {

    public static Bitmap decodeBitmapFromUri(ImagePickerActivity imagePickerActivity, Uri uri) {
        try {
            Log.e("BitmapUtil", "decodeBitmapFromUri: uri : " + uri);
            Bitmap bitmap;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = imagePickerActivity.getContentResolver().openInputStream(uri);
            // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
            // outHeight; it consumes the stream, so the second decode has to open a fresh one.
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            int inSampleSize = 1;
            // Example: a 4000x3000 source gives halves of 2000x1500; at size 1 both are at least
            // 1024, so the size becomes 2, then 1000 fails and the loop stops, giving a decode of
            // about 2000x1500. A 1500x800 source passes the outer check, but its halves are
            // 750x400, so the size stays 1.
            if (options.outHeight > 1024 || options.outWidth > 1024) {
                int halfHeight = options.outHeight / 2;
                int halfWidth = options.outWidth / 2;
                // Double the sample size while both halved dimensions stay at or above 1024
                while ((halfHeight / inSampleSize) >= 1024 && (halfWidth / inSampleSize) >= 1024) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            // outWidth and outHeight are output fields that the full decode rewrites; only
            // inSampleSize reduces the decoded size.
            options.outHeight = 1024;
            options.outWidth = 1024;
            Log.e("BitmapUtil", "decodeBitmapFromUri: outWidth" + options.outWidth + " outHeight : " + options.outHeight);
            Log.e("BitmapUtil", "decodeBitmapFromUri sample size " + options.inSampleSize);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A mutable result lets callers change pixels in place without copying the bitmap
            // first.
            options.inMutable = true;
            inputStream = imagePickerActivity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            // If the decode returns null, getWidth throws here, and the Exception handler turns
            // that into a null return.
            Log.e("BitmapUtil", "decodeBitmapFromUri: BitmapWidth" + bitmap.getWidth() + " bitmapHeight : " + bitmap.getHeight());


            return bitmap;
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        } catch (final OutOfMemoryError error) {
            return null;
        }
    }


}
