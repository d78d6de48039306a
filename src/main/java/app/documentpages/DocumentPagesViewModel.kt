/*
 * Backs the document pages screen. It holds the screen's page list, selection, drag and
 * pending-save state as fields, adds page rows, points each document's thumbnail at its first
 * page, and keeps positions contiguous after a delete. Repository calls are suspend functions.
 * Exports return a LiveData at once and fill it from a coroutine launched on the view model's
 * scope. The helper fields are lateinit and must be injected before use, or reading them throws.
 */
package app.documentpages

import androidx.lifecycle.MutableLiveData
import app.document.ExportHelper
import app.document.FileStorage
import app.document.FilterHelper
import app.database.StorageLocator
import app.filters.EffectType
import app.gallery.GallerySaver
import app.pdf.ImagePdfCreator
import app.result.SaveResult
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.database.entities.ImageFactory
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import kotlinx.coroutines.launch
import app.document.BitmapSaver
import app.document.PageSettingsStore
import app.imaging.BitmapLoader

class DocumentPagesViewModel : MainScopeViewModel() {
    lateinit var image: Image
    var rigidCropFilterApplied: Boolean = false
    var isSaved = false
    @JvmField
    var position = 0
    @JvmField
    var document: Document? = null
    lateinit var storageLocator: StorageLocator
    lateinit var filterHelper: FilterHelper
    lateinit var storageHelper: GallerySaver
    var selectedIndex = -1
    lateinit var thumbnailHelper: FileStorage
    /**
     * Null until updateImages or ExportPagesJob fills it.
     */
    @JvmField
    var images: ArrayList<Image>? = null
    /**
     * The document whose pages ExportPagesJob loads.
     */
    @JvmField
    var docId = 0L
    var width = 0
    var height = 0
    lateinit  var pdfHelper: ImagePdfCreator
    lateinit  var pathHelper: FileStorage
    lateinit  var galleryHelper : BitmapSaver
    lateinit     var fileHelper: FileStorage
    lateinit var settingsHelper: PageSettingsStore
    lateinit var cameraHelper: BitmapLoader
    /** Writes the PDFs of this screen; ImagePdfCreator, as the injector provides it. */
    lateinit var pdfCreator: ImagePdfCreator

    // Screen state the activity reads and writes as fields.
    /** The pages picked in selection mode. */
    @JvmField
    val selectedImages = ArrayList<Image>()
    @JvmField
    var selectionMode = false
    /** Adapter positions plus one of a drag: where it started and where it is now. */
    @JvmField
    var fromPosition = 0
    @JvmField
    var toPosition = 0
    /** The page and option of a save waiting for the write permission. */
    @JvmField
    var pendingImage: Image? = null
    @JvmField
    var pendingOption = 0
    /** Cleared before an export of the pages starts. */
    @JvmField
    var exportCancelled = false

    /**
     * Builds a page row for filePath at the given position under docId and inserts it. No other
     * page is moved, so the caller must pick a position that fits the existing ones.
     */
    suspend fun addImage(
        filePath: String,
        position: Int,
        docId: Long,
    ): Image {

        val image = ImageFactory.newPage(position, docId, filePath)
    val  id =    imageRepository.insert(image)
        // The row id from the insert is copied back so callers get an Image that refers to its
        // stored row.
        image.id = id
        return image
    }




    suspend fun updateDocumentThumbnail(document: Document) {
        // Any repository failure is logged and swallowed, so the caller cannot tell whether the
        // thumbnail changed.
        try {
            val firstImage = imageRepository.dao.getFirstByDocId(document.id)
            // A document with no images keeps whatever thumbPath it already had.
            if (firstImage != null) {
                document.thumbPath = buildThumbPath(firstImage, document)
                documentRepository.updateDocument(document)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike updateDocumentThumbnail, this loads the document itself, and repository exceptions
     * reach the caller.
     */
    internal suspend fun refreshDocumentThumbnail(image: Image) {

        // Uses the image's own docId, not the docId field of this view model.
        val docId = image.docId

        val firstImage = imageRepository.dao.getFirstByDocId(docId)
        val document = documentRepository.getDocumentById(docId)


        // Nothing is written unless both the document and a first image exist.
        if (document != null && firstImage != null) {
            document.thumbPath = buildThumbPath(firstImage, document)
            documentRepository.updateDocument(document)
        }


    }

    // Moves every image that came after the given one up by one position.
    internal suspend fun shiftPositionsAfter(allImages: List<Image>, deletedImage: Image) {
        // Compares against the deleted image's stored position. allImages may still contain the
        // deleted image; its own position is not greater, so it is left alone.
        allImages.forEach { image ->
            if (image.position > deletedImage.position) {
                // Keeps positions contiguous. Removing the image at position 1 from 0,1,2,3 turns
                // 2 and 3 into 1 and 2; each shifted row is saved on its own.
                image.position -= 1
                imageRepository.updateImage(image)
            }
        }
    }

    /**
     * Only builds a path. It neither creates the thumbnail file nor checks that it exists.
     */
    fun buildThumbPath(image: Image, document: Document): String {
        // The thumbnail follows the FINAL-effect file name, so it shows the edited image.
        val thumbFileName =
            FilterHelper.getFilteredThumbFileName(image.path, EffectType.FINAL)

        // The thumbnail lives under the document's folder, as FileStorage.getThumbFile decides for
        // that folder and file name.
        val thumbFilePath = FileStorage.getThumbFile(document.path, thumbFileName).absolutePath
        return thumbFilePath
    }

    fun exportImage(
        image: Image,
        quality: Int,
    ): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        val result = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        // The LiveData is returned at once; the result is set later from the coroutine, so callers
        // must observe it.
        scope.launch {
            exportSingleImageAndSaveInGallery(image, quality, result)
        }
        return result
    }

    fun exportImages(
        quality: Int,
        images: List<Image>,
    ): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        // Like exportImage, the LiveData is empty when returned and is handed to savePdfToGallery
        // from the coroutine.
        val result = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        scope.launch {
            exportImagesToPdfAndSaveInGallery(quality, images, result)
        }
        return result
    }

    /** The pages are read from the adapter's list, which the pages observer keeps current. */
    fun updateImages() {
        // Creates an empty list only when none exists; an existing list keeps its pages.
        if (images == null) images = ArrayList()
    }

    /** The page, cropped, filtered and rotated, as a new JPEG in the public images folder. */
    suspend fun exportSingleImageAndSaveInGallery(
        image: Image,
        quality: Int,
        result: MutableLiveData<SaveResult<SavedFileAtGallery>>,
    ) {
        // result.value uses setValue, which LiveData allows only on the main thread, so this must
        // be called from there.
        result.value = storageHelper.saveImage(image, quality)
    }

    suspend fun exportImagesToPdfAndSaveInGallery(
        quality: Int,
        images: List<Image>,
        result: MutableLiveData<SaveResult<SavedFileAtGallery>>,
    ) = savePdfToGallery(this, images, quality, result)
}
