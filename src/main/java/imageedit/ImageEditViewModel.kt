package imageedit

import androidx.lifecycle.MutableLiveData
import app.common.SaveResult
import app.database.DbHelper
import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.document.ImageProcessor
import app.filters.EffectType
import app.gallery.GallerySaver
import app.pdf.ImagePdfCreator
import app.screens.BaseViewModel2
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import kotlinx.coroutines.launch

class ImageEditViewModel : BaseViewModel2() {
    internal var documentId: Long = 0

    var currentImage: Image? = null
    var imagePosition: Int = -1

    /**
     * Each helper must be assigned before any method below uses it; reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileHelper : FileStorage
    lateinit var thumbHelper: ImageProcessor
    lateinit var filterHelper: FilterHelper
    lateinit var cacheHelper: DbHelper
    lateinit var galleryStore: GallerySaver
    lateinit var imageToPdfTask: ImagePdfCreator
    lateinit var pdfHelper: BitmapSaver

    fun saveImageToGallery(image: Image, position: Int): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        val saveResultLiveData = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        // The LiveData is returned while still empty, and its value is set only when the launched
        // save finishes.
        uiScope.launch {
            saveResultLiveData.value = galleryStore.saveImage(image, position)
        }
        return saveResultLiveData
    }

    // Points the document thumbnail at the final-filter thumb of its first remaining image
    internal suspend fun regenerateThumb(document: Document){
        val nextImage = imageDao().getFirstImageForDocument(document.id)
        // If the document has no images left, thumbPath is left unchanged.
        if(nextImage != null){
            val thumFileName = filterHelper.getFilteredThumbFileName(nextImage.path, EffectType.FINAL)
            document.thumbPath = fileHelper.getThumbFile(document.path, thumFileName).absolutePath
            documentDao().updateDocument(document)
        }
    }

    // Moves every image that came after the deleted one up by one position
    internal suspend fun shiftPositionsAfterDelete(images: List<Image>, deletedImage: Image) {
        for (image in images) {
            // Images at or before the deleted position keep theirs. For example, deleting position
            // 2 from 0..4 turns 3 and 4 into 2 and 3, with one update per moved image.
            if (image.position <= deletedImage.position) continue
            image.position = image.position - 1
            imageDao().updateImage(image)
        }
    }
}
