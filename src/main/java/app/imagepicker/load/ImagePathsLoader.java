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

/**
 * Runnable that copies each image listed in the intent's ClipData into the app cache directory and
 * hands the copies to the activity. The progress dialog is dismissed at the end in every case.
 */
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
        // Without ClipData nothing is loaded, but the dialog is still dismissed below.
        if (this.intent.getClipData() != null) {
            Intent intent = this.intent;
            ClipData clipData = intent.getClipData();
            ArrayList<Uri> arrayList = new ArrayList<>();
            ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
            int flag = 0;
            for(int itemCount = clipData.getItemCount(); flag < itemCount; ++flag) {
                Uri uri = clipData.getItemAt(flag).getUri();
                arrayList.add(uri);

                String[] PROJECTION_IMAGE = new String[]{
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.RELATIVE_PATH
                };
                // RELATIVE_PATH, the last column, exists from API 29; older providers reject it.
                if (Build.VERSION.SDK_INT < 29) PROJECTION_IMAGE = Arrays.copyOf(PROJECTION_IMAGE, 3);

                ContentResolver contentResolver = imagePickerActivity.getContentResolver();
                // A null cursor skips this Uri with no entry added.
                Cursor query = contentResolver.query(uri, PROJECTION_IMAGE, null, null, null);
                if (query != null) {
                    // A cursor without one of the columns skips this Uri; the cursor is closed
                    // either way.
                    try {
                        int columnIndexOrThrow = query.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                        int columnIndexOrThrow2 = query.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                        int columnIndexOrThrow3 = query.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED);
                        int columnIndexOrThrow4 = query.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH);
                        // Every row of this cursor decodes and copies the same Uri, so each row adds
                        // its own copy.
                        while (query.moveToNext()) {
                            long logLong = query.getLong(columnIndexOrThrow);
                            String logString = query.getString(columnIndexOrThrow2);
                            String fileString = columnIndexOrThrow4 >= 0 ? query.getString(columnIndexOrThrow4) : null;
                            long lastModified = query.getLong(columnIndexOrThrow3);

                            String picPath = null;
                            try {
                                Bitmap bitmap = BitmapDecoder.decodeBitmapFromUri(imagePickerActivity, uri);

                                String externalCacheDir = imagePickerActivity.getCacheDir().getAbsolutePath();

                                String direc = externalCacheDir + "/tmp_images";

                                File directory = new File(direc);

                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }

                                // The file name is the current time in milliseconds. If a file with
                                // that name already exists, it is deleted before the new one is
                                // written.
                                String randomFileName = System.currentTimeMillis()+".jpg";
                                picPath = direc+"/"+randomFileName;
                                File pictureFile = new File(picPath);
                                if (pictureFile.exists()) {
                                    pictureFile.delete();
                                }
                                pictureFile.createNewFile();

                                FileOutputStream oStream = new FileOutputStream(picPath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                                oStream.close();
                                Log.e("BitmapUtil", "saveBitmapInFile: fileSize : "+pictureFile.length());
                            } catch (Exception e) {
                                e.printStackTrace();
                                picPath = null;
                            }

                            if(picPath != null){
                                ImageInfo imageInfo = new ImageInfo(logString, Uri.fromFile(new File(picPath)).toString(), fileString, lastModified, Uri.fromFile(new File(picPath)));
                                Log.e("ImagePickerActivity", "getImagePaths: "+imageInfo.toString());
                                imageInfoArrayList.add(imageInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (!query.isClosed()) {
                            query.close();
                        }
                    }
                }
            }
            // The activity receives the list only when at least one copy succeeded.
            if (imageInfoArrayList.size() > 0) {
                imagePickerActivity.c.d(imageInfoArrayList);
            }

            Log.e("ImagePickerActivity", "Selected Images" + imageInfoArrayList);

        }

        // This runs whether or not anything loaded. The dialog is dismissed through runOnUiThread.
        imagePickerActivity.runOnUiThread(new DialogDismisser(progressDialog, 2));
    }
}
