/*
 * Lists, shares, copies out and deletes the files kept in app storage, doing all file work in
 * coroutines on IO. Each one-shot request returns a new LiveData, filled by postValue when its
 * work ends. The file list lives in one shared LiveData that every load and every delete
 * refreshes. fileHelper must be assigned before any of these calls.
 */
package app.storage

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.StorageLocator
import app.document.FileStorage
import app.gallery.GalleryFileSaver
import app.result.SaveResult
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.models.SavedFile
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** View model of the saved files tab: the PDFs and image folders in app storage. */
class ResultsViewModel(val storageLocator: StorageLocator) : MainScopeViewModel() {
    /**
     * Source of the app's PDF and image folders and of the public PDF paths; it is assigned from
     * outside before use.
     */
    lateinit var fileHelper: FileStorage

    /** The list the tab shows; every load posts to it. */
    val savedFiles = MutableLiveData<List<SavedFile>>()

    /** The file of a save to gallery waiting for the write permission. */
    var pendingFile: SavedFile? = null

    /** The saved PDFs (type 1) and image folders (type 2), newest first. */
    fun loadSavedFiles() {
        scope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val pdfs = FileStorage.listSavedFiles(fileHelper.pdfDir.absolutePath) as List<SavedFile>
            // listFiles gives null for a missing or unreadable folder, and that yields no folders
            // rather than a failure. Plain files in the images folder are skipped.
            val folders = fileHelper.imagesDir.listFiles()?.filter { it.isDirectory }?.map { FileStorage.toSavedFile(it, 2) } ?: emptyList()
            // postValue is needed because this runs off the main thread. Example: a PDF changed at
            // time 200 and a folder changed at time 100 appear as the PDF, then the folder.
            savedFiles.postValue((pdfs + folders).sortedByDescending { it.lastModified })
        }
    }

    /** Content uris of a saved folder's images, in page order, for sharing. */
    fun getImageUris(savedFile: SavedFile): LiveData<List<Uri>> {
        val data = MutableLiveData<List<Uri>>()
        scope.launch(Dispatchers.IO) {
            // Images are ordered by file name compared as text. A missing or unreadable folder
            // gives an empty list.
            val images = File(savedFile.fileUriString).listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
            data.postValue(images.mapTo(ArrayList()) { getUri(it) })
        }
        return data
    }

    /**
     * The authority is the package name plus ".fileprovider". getUriForFile throws
     * IllegalArgumentException for a file outside the folders that provider exposes.
     */
    fun getUri(file: File): Uri = FileProvider.getUriForFile(storageLocator.context, storageLocator.context.packageName + ".fileprovider", file)

    /** Copies a PDF or a folder's images to public storage (documents folder on scoped storage). */
    fun saveToGallery(savedFile: SavedFile): LiveData<SaveResult<SavedFileAtGallery>> {
        val data = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        // The destination is chosen on the calling thread, before the copy starts.
        val scoped = StorageUtils.isScopedStorageEnabled()
        // A folder (type 2) gets a subfolder named after its displayName under the images path,
        // while a PDF goes straight into the PDF path. Example: a folder named Scan on API 29 or
        // later goes to the documents images path plus "Scan" and a separator.
        val parentFolder = if (savedFile.fileType == 2) {
            (if (scoped) FileStorage.getDocumentsImagesPath() else FileStorage.getExternalImagesPath()) + savedFile.displayName + File.separator
        } else {
            if (scoped) fileHelper.documentsPdfPath else fileHelper.externalPdfPath
        }
        scope.launch(Dispatchers.IO) {
            // The saver's result, success or failure, is posted as it is for the caller's
            // observer.
            data.postValue(GalleryFileSaver(storageLocator.context).saveFile(savedFile, parentFolder))
        }
        return data
    }

    /** Deletes the PDF or the folder with its images, then loads the list again. */
    fun deleteSavedFile(savedFile: SavedFile) {
        scope.launch(Dispatchers.IO) {
            // A single PDF and a whole folder tree are removed the same way.
            fileHelper.deleteRecursively(File(savedFile.fileUriString))
            // This runs in the same coroutine, so the reload starts only once the delete has
            // returned.
            loadSavedFiles()
        }
    }
}
