package app.documentpages

import androidx.lifecycle.MutableLiveData
import app.document.ExportHelper
import app.document.FileHelper
import app.document.FilterHelper
import app.document.ImageLoader
import app.document.PathHelper
import app.document.StorageHelper
import app.document.ThumbnailHelper
import app.database.DbHelper
import app.filters.EffectType
import app.gallery.GallerySaver
import app.pdf.ImagePdfCreator
import app.result.SaveResult
import app.screens.BaseViewModel2
import com.google.android.gms.internal.ads.a4_2
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import kotlinx.coroutines.launch

class ImageViewModel : BaseViewModel2() {
    lateinit var image: Image
    var rigidCropFilterApplied: Boolean = false
    var isSaved = false
    var position = 0
    lateinit var document: Document
    lateinit var dbHelper: DbHelper
    lateinit var fileHelper: FileHelper
    lateinit var filterHelper: FilterHelper
    lateinit var storageHelper: StorageHelper
    var selectedIndex = -1
    lateinit var thumbnailHelper: ThumbnailHelper
    val pendingDeleteImages = ArrayList<Image>()
    lateinit var images: ArrayList<Image>
    var docId = 0L
    var width = 0
    var height = 0
    lateinit  var exportHelper: ExportHelper
    lateinit  var pdfHelper: ImagePdfCreator
    lateinit  var pathHelper: PathHelper
    lateinit  var galleryHelper : GallerySaver
    lateinit     var imageLoader: ImageLoader
    suspend fun addImage(
        filePath: String,
        position: Int,
        docId: Long,
    ): Image {

        val image = a4_2.g(position, docId, filePath)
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

    private suspend fun refreshDocumentThumbnail(image: Image) {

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
    private suspend fun shiftPositionsAfter(allImages: List<Image>, startPosition: Image) {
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
            filterHelper.getFilteredThumbFileName(image.path, EffectType.FINAL)

        val thumbFilePath = fileHelper.getThumbFile(document.path, filteredPath).absolutePath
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


}
