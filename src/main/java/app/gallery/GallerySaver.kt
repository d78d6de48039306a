package app.gallery

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.storage.StorageUtils
import app.document.FileStorage
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import app.pdf.ImagePdfCreator
import app.result.SaveResult
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import java.io.File

/**
 * Writes a PDF built from images either to a plain file path or through MediaStore.
 */
class GallerySaver(
    val context: Context,
    val writer: ImagePdfCreator,
) {

    /**
     * Missing folders and the target file are created first, and failure there returns Failure
     * instead of throwing. An existing file at the same path is reused.
     */
    suspend fun saveToFile(
        documentId: Int,
        pdfName: String,
        pdfPath: String,
        images: List<Image>,
    ): SaveResult<SavedFileAtGallery> {
        val parentFile = File(pdfPath)
        if (!parentFile.exists()) {
            val isCreated: Boolean = parentFile.mkdirs()
            if (!isCreated) {
                return SaveResult.Failure(Exception("Could not create a folder."))
            }
        }

        // pdfName is used as given, so it must carry its own extension: "/x/Docs" and "a.pdf" give
        // "/x/Docs/a.pdf".
        val targetPdfPath = parentFile.toString() + File.separator + pdfName
        val targetPdfFile = File(targetPdfPath)
        if (!targetPdfFile.exists()) {
            val isCreated = targetPdfFile.createNewFile()
            if (!isCreated) {
                return SaveResult.Failure(Exception("Could not create a file."))
            }
        }

        val targetPdfUri = Uri.fromFile(targetPdfFile)
            ?: return SaveResult.Failure(Exception("Could not create image URI"))

        // A writer exception becomes Failure with only its message kept; the stack trace is
        // printed.
        val result = try {
            // No password; the caller's number is the JPEG quality (1-4).
            writer.createPdf(images, targetPdfUri, "", documentId, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return SaveResult.Failure(Exception(e.message))
        }

        return try {
            if (result) {
                val file = SavedFileAtGallery(
                    displayName = pdfName,
                    pathString = targetPdfPath,
                )
                SaveResult.Success(file)
            } else {
                SaveResult.Failure(Exception("Something went wrong."))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SaveResult.Failure(Exception(e.message))
        }
    }

    /**
     * RELATIVE_PATH and IS_PENDING are MediaStore columns from API 29. pdfPath must match
     * MediaStore's relative_path form, trailing slash included, or the duplicate lookup finds
     * nothing.
     */
    suspend fun saveWithContentResolver(
        documentId: Int,
        pdfName: String,
        pdfPath: String,
        images: List<Image>,
    ): SaveResult<SavedFileAtGallery> {
        val contentResolver: ContentResolver = context.contentResolver

        // Create ContentValues information data
        val contentValues = ContentValues()



        contentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            pdfPath
        ) // Specify where the file will be stored
        contentValues.put(
            MediaStore.MediaColumns.MIME_TYPE,
            "application/pdf"
        ) // Every new item to insert a MIME type would be a good idea.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
            pdfName) // MediaStore.MediaColumns.DISPLAY_NAME provides the name that the media will be saved to the public directory as.
        // While IS_PENDING is set, other apps do not see the entry. The flag is cleared only after
        // the PDF is written.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, true)


        val uri: Uri?
        Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: methodCalled, parentFolder : $pdfPath, contentValue : $contentValues")

        // Look for a PDF with the same name in the same folder
        val cursor = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf("relative_path", "mime_type", "_display_name", "date_modified", "_size", "_id"),
            "relative_path=? AND _display_name =?",
            arrayOf(pdfPath, pdfName),
            null
        )
        Log.e("SavePDFToGalleryTask", "getExistingPDFUri: queryResultSize : ${cursor?.count}, parentFolder : $pdfPath, fileName : $pdfName")
        // An entry with the same name in the same folder is deleted before inserting, so the new
        // PDF is not stored beside an older one of that name.
        var existingPdfUri: Uri? = null
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val idColumn = cursor.getColumnIndex("_id")
                val relativePathColumn = cursor.getColumnIndex("relative_path")
                val displayNameColumn = cursor.getColumnIndex("_display_name")
                val id = cursor.getLong(idColumn)
                val relativePath = cursor.getString(relativePathColumn)
                val displayName = cursor.getString(displayNameColumn)
                val uriString = MediaStore.Files.getContentUri("external").toString() + File.separator + id
                if (displayName == pdfName && relativePath == pdfPath) {
                    existingPdfUri = Uri.parse(uriString)
                    break
                }
                Log.e("SavePDFToGalleryTask", "getExistingPDFUri: relativePath : $relativePath, displayName : $displayName, uri : $uriString")
            } while (cursor.moveToNext())
        }
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }

        Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: existingImageUri : $existingPdfUri")
        if (existingPdfUri != null) {
            val deletingResult = context.contentResolver.delete(existingPdfUri, null, null)
            Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: existingImageUri deletingResult : $deletingResult")
        }
        Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: existingImageUri is null. Will create a new one")

        uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
        Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: uri : $uri")
        if (uri == null) {
            return SaveResult.Failure(
                Exception("Could not create image URI")
            )
        }


        // If the writer throws or fails, the inserted entry is deleted, so nothing unfinished is
        // published.
        val result = try {
            // No password; the caller's number is the JPEG quality (1-4).
            writer.createPdf(images, uri, "", documentId, null)
        } catch (e: Exception) {
            e.printStackTrace()
            contentResolver.delete(uri, null, null)
            return SaveResult.Failure(Exception(e.message))
        }
        if (!result) {
            contentResolver.delete(uri, null, null)
            return SaveResult.Failure(Exception("Something went wrong."))
        }

        // Pending is cleared once the write succeeded.
        try {
            // Update the current status to false after the operation is completed
            contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
            contentResolver.update(uri, contentValues, null, null)

            Log.e("SavePDFToGalleryTask", "savePDFUsingContentResolver: done")

            // Returns the result of the operation to the external caller
            return if (result) {
                // No separator is added, so pdfPath is expected to end in "/": "Documents/Pdf/"
                // plus "a.pdf" gives "Documents/Pdf/a.pdf".
                SaveResult.Success(SavedFileAtGallery(pdfName, "$pdfPath$pdfName"))
            } else {
                SaveResult.Failure(Exception("Something went wrong."))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return SaveResult.Failure(Exception(e.message))
        }
    }

    /**
     * The page, cropped, filtered and rotated, as a new JPEG in the public images folder (the
     * documents images folder on scoped storage). position is not used.
     */
    suspend fun saveImage(image: Image, position: Int): SaveResult<SavedFileAtGallery> = withContext(Dispatchers.IO) {
        val bitmap = writer.imageProcessor.imageLoader.loadBitmap(image.path)
            ?: return@withContext SaveResult.Failure(Exception("Could not load image"))
        val folder = if (StorageUtils.isScopedStorageEnabled()) FileStorage.getDocumentsImagesPath() else FileStorage.getExternalImagesPath()
        GalleryImageSaver(context).saveBitmap(writer.imageProcessor.processBitmap(bitmap, image), FileStorage.newJpgName(), folder)
    }
}
