/*
 * Copies the images picked through an Intent's ClipData into JPEG files in the app cache and
 * passes descriptions of them to the picker activity. For each Uri it queries the name, the
 * modification date and, where available, the relative path. It then decodes the image, writes it
 * again at quality 100 under cache/tmp_images, and builds an ImageInfo that points at the new
 * file. A non-empty result goes to imagePickerActivity.c.d on the thread that runs run(). Only the
 * dialog dismissal is posted to the UI thread.
 */
package app.imagepicker.load;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.listener.DialogDismisser;
import app.model.ImageInfo;
import image.BitmapDecoder;

public final class ImagePathsLoader implements Runnable
{
    public final ProgressDialog progressDialog;
    public final ImagePickerActivity activity;
    public final Intent intent;

    public ImagePathsLoader(ImagePickerActivity activity, Intent intent, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.intent = intent;
        this.progressDialog = progressDialog;
    }


    @Override
    public final void run() {
        ImagePickerActivity imagePickerActivity = this.activity;
        // Without ClipData nothing is loaded and the dialog is only dismissed.
        if (this.intent.getClipData() != null) {
            ClipData clipData = this.intent.getClipData();
            ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
            int index = 0;
            for(int itemCount = clipData.getItemCount(); index < itemCount; ++index) {
                Uri uri = clipData.getItemAt(index).getUri();

                String[] projection = new String[]{
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.RELATIVE_PATH
                };
                // RELATIVE_PATH, the last column, exists from API 29; older providers reject it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) projection = Arrays.copyOf(projection, 3);

                ContentResolver contentResolver = imagePickerActivity.getContentResolver();
                // A null cursor skips this Uri with no entry added.
                Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                if (cursor != null) {
                    // A cursor without one of the columns skips this Uri; the cursor is closed
                    // either way.
                    try {
                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                        int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                        int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED);
                        // Unlike the other lookups, getColumnIndex returns -1 when the column is
                        // missing, so the relative path is optional and becomes null.
                        int pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH);
                        while (cursor.moveToNext()) {
                            String displayName = cursor.getString(nameColumn);
                            String relativePath = pathColumn >= 0 ? cursor.getString(pathColumn) : null;
                            long lastModified = cursor.getLong(dateColumn);

                            String picPath = null;
                            // Any failure from decoding through writing drops only this row:
                            // picPath is reset to null and no ImageInfo is added.
                            try {
                                Bitmap bitmap = BitmapDecoder.decodeBitmapFromUri(imagePickerActivity, uri);

                                String cacheDir = imagePickerActivity.getCacheDir().getAbsolutePath();

                                String directoryPath = cacheDir + "/tmp_images";

                                File directory = new File(directoryPath);

                                // The result of mkdirs is not checked here; if the folder is
                                // missing, creating the file below throws and lands in the catch.
                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }

                                // The file name comes from the clock in milliseconds; because of
                                // the delete below, an existing file with that name is replaced.
                                String fileName = System.currentTimeMillis()+".jpg";
                                picPath = directoryPath+"/"+fileName;
                                File pictureFile = new File(picPath);
                                if (pictureFile.exists()) {
                                    pictureFile.delete();
                                }
                                pictureFile.createNewFile();

                                FileOutputStream oStream = new FileOutputStream(picPath);
                                // Quality 100 is the highest JPEG setting; the file size is logged
                                // after the stream is closed.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                                oStream.close();
                                Log.e("BitmapUtil", "saveBitmapInFile: fileSize : "+pictureFile.length());
                            } catch (Exception e) {
                                e.printStackTrace();
                                picPath = null;
                            }

                            if(picPath != null){
                                // Both the string and the Uri point at the cached copy as a file
                                // Uri, not at the original content Uri.
                                ImageInfo imageInfo = new ImageInfo(displayName, Uri.fromFile(new File(picPath)).toString(), relativePath, lastModified, Uri.fromFile(new File(picPath)));
                                Log.e("ImagePickerActivity", "getImagePaths: "+imageInfo.toString());
                                imageInfoArrayList.add(imageInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }
            }
            // An empty result leaves the activity's c untouched.
            if (imageInfoArrayList.size() > 0) {
                imagePickerActivity.c.d(imageInfoArrayList);
            }

            Log.e("ImagePickerActivity", "Selected Images" + imageInfoArrayList);

        }

        // Reached whether or not any image was copied. The dismissal is posted through
        // runOnUiThread because dialogs must be handled on the UI thread.
        imagePickerActivity.runOnUiThread(new DialogDismisser(progressDialog));
    }
}
