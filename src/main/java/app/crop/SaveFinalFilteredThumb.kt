/*
 * Makes a thumbnail from an edited bitmap, saves it at the FINAL effect's thumb path in the
 * document's folder, and repoints the document's thumbPath when this image is its thumbnail image.
 * The outcome goes to the given LiveData: false when the document is missing or no thumb is made,
 * otherwise true followed by false.
 */
package app.crop

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.document.FileStorage
import app.document.FilterHelper
import app.filters.EffectType
import com.velvirel.imagetopdf.database.entities.Image
import kotlinx.coroutines.launch

fun ImageCropViewModel.saveFinalFilteredThumb(
    image: Image,
    bitmap: Bitmap,
    updateBitmapLiveData: MutableLiveData<Boolean>,
) {
    scope.launch {
        val filePath = image.path
        val docId = image.docId
        val doc = documentRepository.getDocumentById(docId)
        if (doc == null) {
            updateBitmapLiveData.value = false
            return@launch
        }

        val folderPath = doc.path
        val thumbFileName = FilterHelper.getFilteredThumbFileName(filePath, EffectType.FINAL)
        val thumbFile = FileStorage.getThumbFile(
            folderPath,
            thumbFileName
        )

        val thumb = imageHelper.createThumb(bitmap, 256)
        val thumbFilePath = thumbFile.absolutePath

        if (thumb == null) {
            updateBitmapLiveData.value = false
            return@launch
        }

        // save the thumb of the updated image to the filtered thumb path
        imageHelper.saveBitmap(thumb, thumbFilePath, 100)

        val currentImageId = image.id
        val thumbImage = documentRepository.getImageByDocId(docId)
        // Same id check as updateDocThumbAfterCropping, done inline here.
        val isDocThumbImage = currentImageId == thumbImage.id

        if (isDocThumbImage) {
            doc.thumbPath = thumbFilePath
            documentRepository.updateDocument(doc)
        }

        updateBitmapLiveData.value = true
        // setValue dispatches at once to active observers, so they see true and the held value
        // then falls back to false, and an observer added later does not get a stale true.
        updateBitmapLiveData.value = false
    }
}
