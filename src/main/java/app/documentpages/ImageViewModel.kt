package app.documentpages

import androidx.lifecycle.MutableLiveData
import app.document.ExportHelper
import app.document.FileStorage as FileHelper
import app.document.FilterHelper
import app.document.FileStorage as ImageLoader
import app.document.FileStorage as PathHelper
import app.gallery.GallerySaver as StorageHelper
import app.document.FileStorage as ThumbnailHelper
import app.database.DbHelper
import app.filters.EffectType
import app.gallery.GallerySaver
import app.pdf.ImagePdfCreator
import app.result.SaveResult
import app.screens.BaseViewModel2
import com.velvirel.imagetopdf.database.entities.ImageFactory
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import kotlinx.coroutines.launch
import app.document.BitmapSaver
import app.document.PageSettingsStore
import app.imaging.BitmapLoader

/** The view model of DocumentPagesActivity, named so by its coroutine bodies. */
typealias DocumentPagesViewModel = ImageViewModel

class ImageViewModel : BaseViewModel2() {
    lateinit var image: Image
    var rigidCropFilterApplied: Boolean = false
    var isSaved = false
    @JvmField
    var position = 0
    @JvmField
    var document: Document? = null
    lateinit var dbHelper: DbHelper
    val fileHelper: FileHelper get() = imageLoader
    lateinit var filterHelper: FilterHelper
    lateinit var storageHelper: StorageHelper
    var selectedIndex = -1
    lateinit var thumbnailHelper: ThumbnailHelper
    val pendingDeleteImages = ArrayList<Image>()
    @JvmField
    var images: ArrayList<Image>? = null
    @JvmField
    var docId = 0L
    var width = 0
    var height = 0
    lateinit  var pdfHelper: ImagePdfCreator
    lateinit  var pathHelper: PathHelper
    lateinit  var galleryHelper : BitmapSaver
    lateinit     var imageLoader: ImageLoader
    lateinit var settingsHelper: PageSettingsStore
    lateinit var cameraHelper: BitmapLoader
    /** Writes the PDFs of this screen; ImagePdfCreator, as the injector provides it. */
    lateinit var thumbHelper: ImagePdfCreator

    // Screen state the activity reads and writes as fields.
    /** The pages picked in selection mode: the same list as pendingDeleteImages. */
    @JvmField
    val selectedImages = pendingDeleteImages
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

    val pendingImages get() = pendingDeleteImages
    val imageToPdfTask get() = thumbHelper
    val savePDFToGalleryTask get() = storageHelper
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
        try {
            val firstImage = imageRepository.imageDao.getFirstByDocId(document.id)
            // A document with no images keeps whatever thumbPath it already had.
            if (firstImage != null) {
                document.thumbPath = buildThumbPath(firstImage, document)
                documentRepository.update(document)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal suspend fun refreshDocumentThumbnail(image: Image) {

        // Uses the image's own docId, not the docId field of this view model.
        val docId = image.docId

        val firstImage = imageRepository.imageDao.getFirstByDocId(docId)
        val document = documentRepository.getById(docId)


        // Nothing is written unless both the document and a first image exist.
        if (document != null && firstImage != null) {
            document.thumbPath = buildThumbPath(firstImage, document)
            documentRepository.update(document)
        }


    }

    // Moves every image that came after the given one up by one position.
    internal suspend fun shiftPositionsAfter(allImages: List<Image>, startPosition: Image) {
        allImages.forEach { image ->
            if (image.position > startPosition.position) {
                // Keeps positions contiguous. Removing the image at position 1 from 0,1,2,3 turns
                // 2 and 3 into 1 and 2; each shifted row is saved on its own.
                image.position -= 1
                imageRepository.update(image)
            }
        }
    }

    fun buildThumbPath(image: Image, document: Document): String {
        // The thumbnail follows the FINAL-effect file name, so it shows the edited image.
        val filteredPath =
            FilterHelper.getFilteredThumbFileName(image.path, EffectType.FINAL)

        val thumbFilePath = FileHelper.getThumbFile(document.path, filteredPath).absolutePath
        return thumbFilePath
    }

    fun exportImage(
        image: Image,
        positionIndex: Int,
    ): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        val result = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        // The LiveData is returned at once; the result is set later from the coroutine, so callers
        // must observe it.
        scope.launch {
            exportSingleImageAndSaveInGallery(image, positionIndex, result)
        }
        return result
    }

    fun exportImages(
        positionIndex: Int,
        images: List<Image>,
    ): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        val result = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        scope.launch {
            exportImagesToPdfAndSaveInGallery(positionIndex, images, result)
        }
        return result
    }

    /** The pages are read from the adapter's list, which the pages observer keeps current. */
    fun updateImages() {
        if (images == null) images = ArrayList()
    }

    fun shareImages(option: Int, images: List<Image>) = exportImages(option, images)

    fun saveImageToGallery(image: Image, option: Int) = exportImage(image, option)

    /** The page, cropped, filtered and rotated, as a new JPEG in the public images folder. */
    suspend fun exportSingleImageAndSaveInGallery(
        image: Image,
        positionIndex: Int,
        result: MutableLiveData<SaveResult<SavedFileAtGallery>>,
    ) {
        result.value = storageHelper.saveImage(image, positionIndex)
    }

    suspend fun exportImagesToPdfAndSaveInGallery(
        positionIndex: Int,
        images: List<Image>,
        result: MutableLiveData<SaveResult<SavedFileAtGallery>>,
    ) = savePdfToGallery(this, images, positionIndex, result)
}
