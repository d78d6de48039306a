package imageedit

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.result.SaveResult
import app.database.StorageLocator
import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.document.ImageProcessor
import app.filters.EffectType
import app.gallery.GallerySaver
import app.pdf.ImagePdfCreator
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.imaging.BitmapLoader
import java.io.File

class ImageEditViewModel : MainScopeViewModel() {
    @JvmField
    internal var documentId: Long = 0

    var currentImage: Image? = null
    var imagePosition: Int = -1

    /**
     * Each helper must be assigned before any method below uses it; reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileHelper : FileStorage
    lateinit var pdfCreator: ImagePdfCreator
    lateinit var filterHelper: FilterHelper
    lateinit var storageHelper: GallerySaver
    lateinit var bitmapSaver: BitmapSaver
    lateinit var storageLocator: StorageLocator
    lateinit var imageHelper: BitmapLoader

    /** Crops, filters and rotates a page as the PDF writer does. */
    val imageProcessor: ImageProcessor get() = pdfCreator.imageProcessor

    /** The edited page, cropped, filtered and rotated, written to the cache for sharing. */
    fun prepareCacheImageForSharing(image: Image): MutableLiveData<SaveResult<File>> {
        val result = MutableLiveData<SaveResult<File>>()
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = PrepareCacheImageForSharing(result, image, this, null) as suspend CoroutineScope.() -> Unit)
        return result
    }

    /** The page as a one-page PDF of the given quality in the cache, for sharing. */
    fun prepareCachePdf(image: Image, quality: Int): MutableLiveData<SaveResult<File>> {
        val result = MutableLiveData<SaveResult<File>>()
        scope.launch { prepareCachePDFForSharing(image, quality, result) }
        return result
    }

    fun saveImageToGallery(image: Image, position: Int): MutableLiveData<SaveResult<SavedFileAtGallery>> {
        val saveResultLiveData = MutableLiveData<SaveResult<SavedFileAtGallery>>()
        // The LiveData is returned while still empty, and its value is set only when the launched
        // save finishes.
        scope.launch {
            saveResultLiveData.value = storageHelper.saveImage(image, position)
        }
        return saveResultLiveData
    }

    /**
     * Rewrites the page's FINAL thumb (what the page grid, the document's cover and the pager's
     * placeholder show) from the page as it is processed now; posts whether it was written.
     */
    fun updateFinalThumb(image: Image): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        scope.launch {
            result.value = withContext(Dispatchers.IO) {
                val page = processPage(image) ?: return@withContext false
                val thumb = bitmapSaver.createThumb(page, 256) ?: return@withContext false
                val name = FilterHelper.getFilteredThumbFileName(image.path, EffectType.FINAL)
                bitmapSaver.saveBitmap(thumb, FileStorage.getThumbFile(File(image.path).parent, name).absolutePath)
                true
            }
        }
        return result
    }

    /** The page as the export computes it (crop, saved values, rotation); null if unreadable. */
    suspend fun processPage(image: Image): Bitmap? = withContext(Dispatchers.IO) {
        imageHelper.loadBitmap(image.path)?.let { imageProcessor.processBitmap(it, image) }
    }

    /** Posts the page's edited version, for the pager to show. */
    fun editedPage(image: Image): MutableLiveData<Bitmap?> {
        val result = MutableLiveData<Bitmap?>()
        scope.launch { result.value = processPage(image) }
        return result
    }

    // Points the document thumbnail at the final-filter thumb of its first remaining image
    suspend fun regenerateThumb(document: Document){
        val nextImage = imageRepository.getFirstImageForDocument(document.id)
        // If the document has no images left, thumbPath is left unchanged.
        if(nextImage != null){
            val thumbFileName = FilterHelper.getFilteredThumbFileName(nextImage.path, EffectType.FINAL)
            document.thumbPath = FileStorage.getThumbFile(document.path, thumbFileName).absolutePath
            documentRepository.updateDocument(document)
        }
    }

    // Moves every image that came after the deleted one up by one position
    suspend fun shiftPositionsAfterDelete(images: List<Image>, deletedImage: Image) {
        for (image in images) {
            // Images at or before the deleted position keep theirs. For example, deleting position
            // 2 from 0..4 turns 3 and 4 into 2 and 3, with one update per moved image.
            if (image.position <= deletedImage.position) continue
            image.position = image.position - 1
            imageRepository.updateImage(image)
        }
    }
}
