/*
 * Holds the state that the crop extension functions share: the document id, chosen image id and
 * list of ids to load, helpers assigned after construction, and a per-image edited map. The other
 * crop files run their work on this class's scope and repositories and read these fields.
 */
package app.crop

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.database.entities.Image
import kotlinx.coroutines.launch

private const val TAG = "ImageCropViewModel"

class ImageCropViewModel : MainScopeViewModel() {
    /**
     * -1 means no document was passed in; hasChosenImageOnly relies on this together with a
     * positive chosenImageId.
     */
    @JvmField var documentId: Long = -1
    lateinit var fileHelper: FileStorage
    @JvmField var multipleImageIds: List<Long> = arrayListOf()
    lateinit var filterHelper: FilterHelper
    /**
     * Must be assigned before saveImageCropData or saveFinalFilteredThumb runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageHelper: BitmapSaver

    @JvmField var hasImageEdited = false
    /**
     * -1 means none chosen; hasChosenImageOnly needs it above zero.
     */
    @JvmField var chosenImageId: Long = -1
    var isSaving = false
    /**
     * Keyed by image id; markImageEdited is the only writer shown, and it only stores true.
     */
    @JvmField val updatedImages: HashMap<Long, Boolean> = hashMapOf()

    // points the document thumbnail at the new file when this image is the document's thumbnail image
    suspend fun updateDocThumbAfterCropping(image: Image, thumbFilePath: String) {
        val docId = image.docId
        // The document's current thumbnail image is compared by id, so a crop of any other image
        // leaves thumbPath unchanged; a missing document also ends the call before any write.
        val docThumbImage = documentRepository.getImageByDocId(docId)
        val document = documentRepository.getDocumentById(docId) ?: return
        Log.e(TAG, "updateDocThumbAfterCropping: image : $image, docThumbImage : $docThumbImage")
        if (image.id != docThumbImage.id) return
        Log.e(TAG, "updateDocThumbAfterCropping: isDocThumbImage....willUpdatePath")
        document.thumbPath = thumbFilePath
        documentRepository.updateDocument(document)
    }

    /**
     * Each call returns a new LiveData that gets the stored id once the write finishes; for a null
     * image it never gets a value.
     */
    fun updateImage(image: Image?): LiveData<Long> {
        val updateImageInfoStatus = MutableLiveData<Long>()
        if (image != null) {
            scope.launch {
                // Cleared before the write, so the saved row has showOriginalImage false.
                image.showOriginalImage = false
                val id = imageRepository.updateImage(image)
                updateImageInfoStatus.value = id
            }
        }
        return updateImageInfoStatus
    }

    fun hasChosenImageOnly(): Boolean {
        // Example: documentId -1 with chosenImageId 5 gives true; documentId 3 with the same id
        // gives false.
        return documentId == -1L && chosenImageId > 0
    }

    fun isImageUpdated(image: Image): Boolean {
        // An id with no entry counts as not updated.
        return updatedImages.containsKey(image.id) && updatedImages[image.id] == true
    }

    fun markImageEdited(image: Image) {
        // Nothing here resets hasImageEdited, so it stays true once any image is marked.
        hasImageEdited = true
        updatedImages[image.id] = true
    }
}
