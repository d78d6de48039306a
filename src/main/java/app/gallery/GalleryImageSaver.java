/*
 * Writes a Bitmap as a full-quality JPEG into shared storage and reports a SaveResult holding a
 * SavedFileAtGallery. saveBitmap checks its two strings and picks the route from
 * StorageUtils.isScopedStorageEnabled(). With scoped storage the image becomes a MediaStore entry:
 * any entry with the same folder and name is deleted, a pending one is inserted, the bitmap is
 * compressed into it, and the entry is then published. Otherwise the image is written as a plain
 * file under parentFolder. In both routes an exception thrown while writing becomes a Failure.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.velvirel.imagetopdf.models.SavedFileAtGallery;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.result.SaveResult;
import app.storage.StorageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryImageSaver {

    public final Context context;

    public GalleryImageSaver(Context context) {
        this.context = context;
    }


    /**
     * Throws at once if fileName or parentFolder is null; the bitmap is not checked.
     */
    public final SaveResult<SavedFileAtGallery> saveBitmap(Bitmap bitmap, String fileName, String parentFolder) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(parentFolder, "parentFolder");
        if (StorageUtils.isScopedStorageEnabled()) {
            return this.saveBitmapUsingContentResolver(bitmap, fileName, parentFolder);
        } else {
            return this.saveBitmapUsingFile(bitmap, fileName, parentFolder);
        }
    }


    /**
     * Follows the same lookup, delete and insert steps as
     * GalleryFileSaver.saveFileUsingContentResolver, with the MIME type fixed to image/jpeg and
     * fileName as the display name.
     */
    private final SaveResult<SavedFileAtGallery> saveBitmapUsingContentResolver(Bitmap bitmap, String fileName, String parentFolder) {
        String mimeType = "image/jpeg";
        ContentResolver resolver = this.context.getContentResolver();

        ContentValues contentValues = new ContentValues();
        contentValues.put("relative_path", parentFolder);
        contentValues.put("mime_type", mimeType);
        contentValues.put("_display_name", fileName);
        contentValues.put("is_pending", true);

        Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: methodCalled, parentFolder : " + parentFolder +
                ", contentValue : " + contentValues);

        String columnPath = "relative_path";
        String columnMimeType = "mime_type";
        String columnDisplayName = "_display_name";
        String columnLastModifiedAt = "date_modified";
        String columnFileSize = "_size";
        String columnId = "_id";
        // Bound in order to the selection's two ? marks: folder, then file name.
        String[] selectionArgs = {parentFolder, fileName};

        String[] projection = {columnPath, columnMimeType, columnDisplayName, columnLastModifiedAt, columnFileSize, columnId};
        String selection = columnPath + "=? AND " + columnDisplayName + " =?";
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, null);


        // Logs the row count, or null when the query gave no cursor.
        Log.e("SaveImageToGalleryTask",
                "getExistingBitmapUri: queryResultSize : " + (cursor != null ? cursor.getCount() : null) +
                        ", parentFolder : " + parentFolder + ", fileName : " + fileName);

        Uri existingUri;
        // A null cursor or no rows both leave existingUri null.
        if (cursor != null && cursor.moveToFirst()) {
            while (true) {
                int idColumnIndex = cursor.getColumnIndex(columnId);
                int pathColumnIndex = cursor.getColumnIndex(columnPath);
                int nameColumnIndex = cursor.getColumnIndex(columnDisplayName);
                long id = cursor.getLong(idColumnIndex);
                String path = cursor.getString(pathColumnIndex);
                String name = cursor.getString(nameColumnIndex);
                String uriString = MediaStore.Files.getContentUri("external") + File.separator + id;
                // The first row whose name and folder both match is taken; rows that do not match
                // are only logged.
                if (Intrinsics.areEqual(name, fileName) && Intrinsics.areEqual(path, parentFolder)) {
                    existingUri = Uri.parse(uriString);
                    break;
                }

                Log.e("SaveImageToGalleryTask", "getExistingBitmapUri: relativePath : " + path + ", displayName : " + name +
                        ", uri : " + uriString);

                if (!cursor.moveToNext()) {
                    existingUri = null;
                    break;
                }
            }
        } else {
            existingUri = null;
        }

        // Closed before the delete and insert that follow.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: existingImageUri : " + existingUri);

        if (existingUri != null) {
            // The count of removed rows is only logged; a zero does not stop the insert.
            int deletingResult = resolver.delete(existingUri, null, null);

            Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: existingImageUri deletingResult : " + deletingResult);
        }
        Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: existingImageUri is null. Will create a new one");


        // Null here means no row was created, which ends in the Failure below.
        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: uri : " + uri);

        SaveResult result;
        if (uri != null) {
            try {
                // The whole image is written and its stream closed before is_pending is cleared
                // below.
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    // compress reports false instead of throwing when it cannot write; turning
                    // that into an IOException sends it to the same cleanup as any thrown error.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("Could not write the image.");
                    }
                }
                Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: bitmap compressed");
                contentValues.put("is_pending", false);
                // Sends the same values again with is_pending cleared.
                resolver.update(uri, contentValues, null, null);
                Log.e("SaveImageToGalleryTask", "saveBitmapUsingContentResolver: done");
                // The path joins parentFolder and fileName with no separator.
                result = new SaveResult.Success<>(new SavedFileAtGallery(fileName,
                        parentFolder + fileName));
            } catch (Exception e) {
                e.printStackTrace();
                // The entry inserted for the failed write goes, so no empty pending entry is left.
                resolver.delete(uri, null, null);
                result = new SaveResult.Failure(new Exception(e.getMessage()));
            }

            return result;
        } else {
            return new SaveResult.Failure<>(new Exception("Could not create image URI"));
        }
    }

    /**
     * Writes the JPEG to parentFolder/fileName on the filesystem through its file URI, creating
     * the folder and an empty file when they are missing; an existing file is reused.
     */
    private final SaveResult<SavedFileAtGallery> saveBitmapUsingFile(Bitmap bitmap, String fileName, String parentFolder) {
        try {
            ContentResolver resolver = this.context.getContentResolver();
            File folder = new File(parentFolder);
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    return new SaveResult.Failure<>(new Exception("Could not create a folder."));
                }
            }

            File file = new File(folder + File.separator + fileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return new SaveResult.Failure<>(new Exception("Could not create a file."));
                }
            }
            Uri uri = Uri.fromFile(file);

            SaveResult result;
            if (uri != null) {
                try {
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    // Success carries the absolute path, unlike the folder-plus-name string the
                    // content route builds.
                    String absolutePath = file.getAbsolutePath();
                    result = new SaveResult.Success<>(new SavedFileAtGallery(fileName, absolutePath));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new SaveResult.Failure<>(new Exception(e.getMessage()));
                }

                return result;
            } else {
                return new SaveResult.Failure<>(new Exception("Could not create image URI"));
            }
        } catch (IOException exception) {
            // passed on unchanged without declaring it
            throw rethrow(exception);
        }
    }

    /**
     * Throws the given Throwable as it is, with T taken as unchecked at the call site so no throws
     * clause is needed; the declared return value never comes back.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
