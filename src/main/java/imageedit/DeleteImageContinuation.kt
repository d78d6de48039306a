/*
 * Deletes one page: its database row and image file, then each filter thumb it had in the
 * document's folder. It closes the gap in the remaining pages' positions and re-points the
 * document thumbnail through the view model. The class runs this as a coroutine body.
 */
package imageedit

import android.util.Log
import app.document.FileStorage
import app.document.FilterHelper
import androidx.lifecycle.MutableLiveData
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ImageEditViewModel.deleteImage(
    image: Image,
    deleteImageLiveData: MutableLiveData<Int>
) {
    Log.e("CropImageViewModel", "deleteImage: willDeleteImage : $image")
    val result = imageRepository.deleteImage(image)
    Log.e("CropImageViewModel", "deleteImage: afterDelition : $result")
    val deleteImageFile = File(image.path)
    deleteImageFile.delete()

    // The document is looked up through the page's docId to find the folder holding its thumbs.
    val documentData = documentRepository.getDocumentById(image.docId)

    documentData?.let { document ->

        val imageFilters = FilterHelper.createFilterList(image.path)
        // A thumb name is built for each filter type from the page's path, so no per-filter
        // preview of the deleted page is left behind.
        imageFilters.forEach {
            val thumbName = FilterHelper.getFilteredThumbFileName(image.path, it.type)
            val thumbOutFile = FileStorage.getThumbFile(document.path, thumbName)
            thumbOutFile.delete()
            Log.e(
                "CropImageViewModel",
                "deleteFilteredThumbs: willDeleteThumbFile : ${thumbOutFile.absolutePath}"
            )
        }

        // Read after the delete, so the removed page is not in the list; when no pages remain,
        // positions and the document thumbnail are left as they are.
        val updatedImageList = imageRepository.getImagesForDocument(document.id)
        if (updatedImageList.isNotEmpty()) {

            // Deleting position 2 out of 1 to 4 moves 3 to 2 and 4 to 3.
            shiftPositionsAfterDelete(updatedImageList, image)

            regenerateThumb(document)
        }
    }
    Log.e("CropImageViewModel", "deleteImage: success with rows : $result")
    // Posted even when the document lookup returned null.
    deleteImageLiveData.value = result
}

/** The page delete as the edit screen starts it: a coroutine body running [deleteImage]. */
class DeleteImageContinuation(
    private val deleteImageLiveData: MutableLiveData<Int>,
    private val image: Image,
    private val vm: ImageEditViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.deleteImage(image, deleteImageLiveData)
}
