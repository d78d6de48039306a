/*
 * Holds camera-screen state and stores documents and their images. createDocument inserts a
 * Document row and makes its folder, insertImage inserts an Image row, and generateThumbnail
 * records a document's thumbnail path. The getNewImagePath and saveCapturedImage extensions call
 * these and read action, documentId and document. The helper fields are lateinit, so they must be
 * assigned before any method that uses them runs.
 */
package app.camera2

import app.document.BitmapSaver
import app.document.ExportHelper
import app.document.FileStorage
import app.document.FilterHelper
import app.document.FilteredThumbWriter
import app.filters.EffectType
import app.screens.BaseViewModel
import com.velvirel.imagetopdf.DocumentScannerApp
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File

class CameraViewModel(application: DocumentScannerApp) : BaseViewModel(application) {
    lateinit var imageHelper: BitmapSaver
    lateinit var documentHelper: FilteredThumbWriter
    lateinit var fileHelper: FileStorage
    lateinit var filterHelper: FilterHelper
    lateinit var storageHelper: FileStorage
    lateinit var pathHelper: FileStorage

    @JvmField var isTorchOn = false
    @JvmField var isProcessing = false
    @JvmField var imageSelectionMode = 1

    @JvmField var action = ""
    var document: Document? = null
    @JvmField var documentId = -1L

    @JvmField var lastImageIndex = -1
    @JvmField val images = ArrayList<Image>()

    /**
     * The row is inserted first so its id can be stored in documentId and on the returned
     * Document. mkdirs runs only when the folder is missing.
     */
    suspend fun createDocument(): Document {
        val path = documentHelper.buildDocumentPath()
        val name = File(path).name
        val document = Document(path = path, name = name, createdAt = System.currentTimeMillis())
        val id = documentRepository.insert(document)
        documentId = id
        File(document.path).also { if (!it.exists()) it.mkdirs() } // create document dir
        document.id = id
        return document
    }

    suspend fun insertImage(
        path: String,
        innerIndex: Int,
        documentId: Long
    ): Image {
        val image = Image(
            position = innerIndex,
            docId = documentId,
            path = path
        )
        val id = imageRepository.insert(image)
        image.id = id
        return image
    }

    /**
     * A null path changes nothing. Otherwise thumbPath is taken from the image path and effect
     * type, and the document row is updated.
     */
    suspend fun generateThumbnail(document: Document, path: String?, effectType: EffectType) {
        if (path == null) return
        val documentPath = document.path
        val filename = FilterHelper.getFilteredThumbFileName(path, effectType)
        val thumbFile = FileStorage.getThumbFile(documentPath, filename)
        document.thumbPath = thumbFile.absolutePath
        documentRepository.updateDocument(document)
    }
}
