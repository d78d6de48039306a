/*
 * Backs the home tab, running suspend repository work on the view model's scope. Deletes and
 * imports return a LiveData at once and update it as each document or page finishes, so observers
 * can drive a progress count. A new document gets its row first, to obtain its id, and then its
 * folder on disk.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.document.PageSettingsStore
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.database.entities.ImageFactory
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** View model of the home tab: the document list, new documents from imported images, deletes. */
class HomeViewModel : MainScopeViewModel() {
    lateinit var filterHelper: FilterHelper
    lateinit var fileHelper: FileStorage
    lateinit var bitmapSaver: BitmapSaver
    lateinit var settingsHelper: PageSettingsStore
    lateinit var storageHelper: FileStorage
    lateinit var pathHelper: FileStorage

    /**
     * Returned straight from the dao, so list updates come from the dao's LiveData.
     */
    fun getDocuments(): LiveData<List<Document>> = documentRepository.dao.getAllDocuments()

    /** Deletes the documents with their pages and folders; posts how many are done so far. */
    fun deleteDocuments(documents: List<Document>): LiveData<Int> {
        val done = MutableLiveData<Int>()
        scope.launch {
            // Documents are deleted one after another, each posting its 1-based count; for
            // example, 2 after the second of three.
            documents.forEachIndexed { index, document ->
                for (image in imageRepository.getImagesForDocument(document.id)) imageRepository.deleteImage(image)
                documentRepository.deleteDocumentById(document.id)
                // Removes the document's folder along with every file under it.
                File(document.path).deleteRecursively()
                done.value = index + 1
            }
        }
        return done
    }

    /**
     * Copies the picked images into a new document, one page each in pick order; posts the pages
     * imported so far after each one.
     */
    fun importImages(paths: List<String>): LiveData<List<Image>> {
        val imported = MutableLiveData<List<Image>>()
        scope.launch {
            val document = createNewDocument()
            val images = ArrayList<Image>()
            paths.forEachIndexed { index, source ->
                val target = importPage(source, document.path, index + 1)
                images.add(createNewImage(target, index + 1, document.id))
                // The first imported file also serves as the document's thumbnail.
                if (index == 0) document.thumbPath = target
                // The row is written after the last page, so the home list counts them all.
                if (index == paths.lastIndex) documentRepository.updateDocument(document)
                // Posts a copy, so later additions do not change a list an observer already holds.
                imported.value = ArrayList(images)
            }
        }
        return imported
    }

    fun clearCache() {
        // Runs the cache job on Dispatchers.IO, off the main thread.
        scope.launch(Dispatchers.IO) { ClearCacheJob(this@HomeViewModel, null).invokeSuspend(Unit) }
    }

    suspend fun createNewDocument(): Document {
        val path = documentHelper.buildDocumentPath()
        val document = Document(path = path, name = File(path).name, createdAt = System.currentTimeMillis())
        // The row is inserted first so the generated id can be stored on the document.
        document.id = documentRepository.insert(document)
        File(path).mkdirs()
        return document
    }

    suspend fun createNewImage(path: String?, position: Int, docId: Long): Image {
        // path must not be null; the !! throws NullPointerException otherwise.
        val image = ImageFactory.newPage(position, docId, path!!)
        image.id = imageRepository.insert(image)
        return image
    }

    companion object {
        /**
         * Static forwards, so Java code can call the suspend methods with an explicit view model.
         */
        @JvmStatic
        suspend fun createNewDocument(viewModel: HomeViewModel): Document = viewModel.createNewDocument()

        @JvmStatic
        suspend fun createNewImage(viewModel: HomeViewModel, path: String?, position: Int, docId: Long): Image =
            viewModel.createNewImage(path, position, docId)
    }
}
