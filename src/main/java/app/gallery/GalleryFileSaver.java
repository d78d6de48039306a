/*
 * Copies a saved PDF, or every file in a folder of pages, into shared storage and reports the
 * outcome as a SaveResult holding a SavedFileAtGallery. saveFile picks the case from the file
 * type, then picks a route for each copy from StorageUtils.isScopedStorageEnabled(). With scoped
 * storage the copy becomes a MediaStore entry through the ContentResolver; otherwise it becomes a
 * plain file under parentFolder. Both routes read the source from getFileUriString() and turn
 * stream errors into a Failure instead of throwing.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.velvirel.imagetopdf.models.SavedFile;
import com.velvirel.imagetopdf.models.SavedFileAtGallery;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.result.SaveResult;
import app.storage.StorageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryFileSaver {

    public final Context context;

    public GalleryFileSaver(Context context) {
        this.context = context;
    }

    public final SaveResult<SavedFileAtGallery> saveFile(SavedFile file, String parentFolder) {
        // Type 1 is copied as one PDF; any other type is read as a folder whose files are copied
        // one by one as pages.
        if (file.getFileType() == 1) {
            if (StorageUtils.isScopedStorageEnabled()) {
                return this.saveFileUsingContentResolver(file, parentFolder, "application/pdf");
            } else {
                return this.saveFileUsingFileSystem(file, parentFolder);
            }
        } else {
            File directory = new File(file.getFileUriString());
            // listFiles gives null when the path is not a readable directory; nothing is copied
            // then, and a Failure is returned, as it is when any page fails to copy.
            File[] files = directory.listFiles();
            SaveResult<SavedFileAtGallery> failure = null;
            if (files != null) {
                for (File page : files) {
                    String name = page.getName();
                    String pathString = page.getAbsolutePath();
                    String relativePath = page.getAbsolutePath();
                    long lastModified = page.lastModified();
                    long length = page.length();
                    int fileType = file.getFileType();
                    String fileUriString = page.getAbsolutePath();
                    // Each page becomes a SavedFile of the folder's type whose path, relative path
                    // and URI string are all its absolute path, and the copy routes open that URI
                    // string as the source.
                    SavedFile savedFile = new SavedFile(name, pathString, relativePath,
                            lastModified, length, fileType, fileUriString);

                    // MediaStore refuses a wildcard type; the saved pages are JPEGs.
                    SaveResult<SavedFileAtGallery> saved;
                    if (StorageUtils.isScopedStorageEnabled()) {
                        saved = this.saveFileUsingContentResolver(savedFile, parentFolder, "image/jpeg");
                    } else {
                        saved = this.saveFileUsingFileSystem(savedFile, parentFolder);
                    }
                    // The other pages are still copied; the first failure is reported.
                    if (failure == null && saved instanceof SaveResult.Failure) {
                        failure = saved;
                    }
                }
            } else {
                return new SaveResult.Failure<>(new Exception("Could not read the folder."));
            }
            if (failure != null) {
                return failure;
            }


            // Success names the folder's SavedFile and parentFolder, not any single page.
            String displayName = file.getDisplayName();
            return new SaveResult.Success<>(new SavedFileAtGallery(displayName,
                    parentFolder));
        }
    }

    /**
     * Inserts a pending MediaStore entry named after the file under parentFolder, streams the
     * source into it, then publishes it. One ContentValues map serves both steps: it is inserted
     * with is_pending set and later sent as the update with it cleared. Returns Failure when the
     * insert gives no URI, when a stream cannot be opened, or when copying throws, keeping only
     * the thrown message.
     */
    public final SaveResult<SavedFileAtGallery> saveFileUsingContentResolver(SavedFile file, String parentFolder, String mimeType) {

        String displayName = file.getDisplayName();
        ContentResolver resolver = this.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("relative_path", parentFolder);
        contentValues.put("mime_type", mimeType);
        contentValues.put("_display_name", displayName);
        contentValues.put("is_pending", true);

        Intrinsics.checkNotNullParameter(parentFolder, "parentFolder");
        String columnPath = "relative_path";
        String columnMimeType = "mime_type";
        String columnDisplayName = "_display_name";
        String columnLastModifiedAt = "date_modified";
        String columnFileSize = "_size";
        String columnId = "_id";
        // Bound in order to the two ? marks of the selection below: first the folder, then the
        // name.
        String[] selectionArgs = {parentFolder, displayName};

        String[] projection = {columnPath, columnMimeType, columnDisplayName, columnLastModifiedAt, columnFileSize, columnId};
        String selection = columnPath + "=? AND " + columnDisplayName + " =?";
        // Searches the external Files collection, which covers files of every media type, so an
        // earlier entry with the same folder and name is found whatever its type.
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, null);


        Uri existingUri;
        // A null cursor and an empty result both mean there is no earlier entry.
        if (cursor != null && cursor.moveToFirst()) {
            while (true) {
                int idColumnIndex = cursor.getColumnIndex(columnId);
                int pathColumnIndex = cursor.getColumnIndex(columnPath);
                int nameColumnIndex = cursor.getColumnIndex(columnDisplayName);
                long id = cursor.getLong(idColumnIndex);
                String path = cursor.getString(pathColumnIndex);
                String name = cursor.getString(nameColumnIndex);
                // The row's URI is the collection URI with its _id appended after a separator, so
                // id 42 gives the collection URI followed by /42.
                String uriString = MediaStore.Files.getContentUri("external") + File.separator + id;
                // Rows are checked again against both values; the first row matching both is taken
                // and the rest are skipped.
                if (Intrinsics.areEqual(name, displayName) && Intrinsics.areEqual(path, parentFolder)) {
                    existingUri = Uri.parse(uriString);
                    break;
                }

                if (!cursor.moveToNext()) {
                    existingUri = null;
                    break;
                }
            }
        } else {
            existingUri = null;
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }



        if (existingUri != null) {
            // Removes the earlier entry with this folder and name, so the save replaces it.
            resolver.delete(existingUri, null, null);
        }

        // The new row is still pending here, and the returned URI is where the copy is written.
        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        Log.e("SavFileToGalleryTask", "savePDFUsingContentResolver: uri : " + uri);

        if (uri != null) {
            SaveResult result;
            // Both streams are closed when the block ends, whichever way it ends.
            try (InputStream inputStream = resolver.openInputStream(Uri.fromFile(new File(file.getFileUriString())));
                 OutputStream outputStream = resolver.openOutputStream(uri)) {
                // A null stream from either open ends in the generic Failure below rather than an
                // exception.
                if (inputStream != null) {
                    if (outputStream != null) {
                        // The buffer takes the size available() reports, at least 8192 bytes so an
                        // empty file still reads to its end, and capped at 8388608 bytes (8 MiB); an
                        // estimate of 3,000,000 bytes gives a 3,000,000-byte buffer.
                        byte[] buffer = new byte[Math.max(8192, Math.min(inputStream.available(), 8388608))];

                        while (true) {
                            int bytesRead = inputStream.read(buffer);
                            if (bytesRead == -1) {
                                break;
                            }

                            outputStream.write(buffer, 0, bytesRead);
                        }

                        // Clearing is_pending publishes the entry, and only after the whole stream
                        // is copied and the output closed.
                        outputStream.close();
                        contentValues.put("is_pending", false);
                        resolver.update(uri, contentValues, null, null);
                        // The saved path joins parentFolder and the name with no separator, so
                        // "Documents/App/" and "a.pdf" give "Documents/App/a.pdf".
                        return new SaveResult.Success<>(new SavedFileAtGallery(displayName,
                                parentFolder + displayName));
                    }
                }

                Exception exception = new Exception("Something went wrong.");
                result = new SaveResult.Failure(exception);
            } catch (Exception e) {
                e.printStackTrace();
                // Only the message is returned; the stack trace is printed, not passed on.
                result = new SaveResult.Failure(new Exception(e.getMessage()));
            }

            return result;
        } else {
            return new SaveResult.Failure<>(new Exception("Could not create PDF URI"));
        }
    }

    /**
     * Writes the copy as a real file at parentFolder/displayName, first creating the folder and an
     * empty file when they are missing; an existing file is reused rather than reported. Here
     * parentFolder is a filesystem path, not a MediaStore relative path. Only createNewFile can
     * raise the IOException caught at the end, because stream errors are caught inside and become
     * a Failure.
     */
    public final SaveResult<SavedFileAtGallery> saveFileUsingFileSystem(SavedFile file, String parentFolder) {
        try {
            File folder = new File(parentFolder);
            String displayName = file.getDisplayName();
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    return new SaveResult.Failure<>(new Exception("Could not create a folder."));
                }
            }
            // Here the name is joined to the folder with a separator, unlike the content-resolver
            // route.
            File destination = new File(folder + File.separator + displayName);
            if (!destination.exists()) {
                if (!destination.createNewFile()) {
                    return new SaveResult.Failure<>(new Exception("Could not create a file."));
                }
            }

            // The destination is opened through the ContentResolver by its file URI, the same way
            // the source is opened.
            Uri uri = Uri.fromFile(destination);
            ContentResolver resolver = this.context.getContentResolver();

            SaveResult result;
            if (uri != null) {
                // Both streams are closed when the block ends, whichever way it ends.
                try (InputStream inputStream = resolver.openInputStream(Uri.fromFile(new File(file.getFileUriString())));
                     OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (inputStream != null && outputStream != null) {
                        byte[] buffer = new byte[Math.max(8192, Math.min(inputStream.available(), 8388608))];

                        while (true) {
                            int bytesRead = inputStream.read(buffer);
                            if (bytesRead == -1) {
                                break;
                            }

                            outputStream.write(buffer, 0, bytesRead);
                        }
                        // Success holds the full destination path.
                        return new SaveResult.Success<>(new SavedFileAtGallery(displayName,
                                folder + File.separator + displayName));
                    }

                    Exception exception = new Exception("Something went wrong.");
                    result = new SaveResult.Failure(exception);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new SaveResult.Failure(new Exception(e.getMessage()));
                }

                return result;
            } else {
                return new SaveResult.Failure<>(new Exception("Could not create pdf URI"));
            }
        } catch (IOException exception) {
            // passed on unchanged without declaring it
            throw rethrow(exception);
        }
    }

    /**
     * Throws any Throwable without a throws clause. The cast to the type variable is erased, so
     * the original object is thrown unchecked, and T is inferred as an unchecked type at the call
     * site. The RuntimeException return is never produced; it only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
