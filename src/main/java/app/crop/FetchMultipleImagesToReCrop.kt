/*
 * Loads each image whose id is in multipleImageIds, resets its crop flags and rotation so the
 * original shows unrotated, and posts the gathered list to the given LiveData after the loop. Ids
 * with no stored row are skipped.
 */
package app.crop

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velvirel.imagetopdf.database.entities.Image
import kotlinx.coroutines.launch

private const val TAG = "ImageCropViewModel"

fun ImageCropViewModel.fetchMultipleImageToReCrop(
    fetchedImages: ArrayList<Image>,
    multipleImagesLiveData: MutableLiveData<List<Image>>
) {
    scope.launch {
        // Ids load one after another in list order and are appended, so any entries already in
        // fetchedImages stay ahead of them.
        multipleImageIds.forEach { imageId ->
            val image = imageRepository.getImageById(imageId)
            if (image != null) {
                image.apply {
                    showOriginalImage = true
                    isCropped = false
                    rotationAngle = 0.0
                }
                fetchedImages.add(image)
            }
        }
        Log.e(TAG, "fetchMultipleImageToReCrop: fetchedImages : $fetchedImages")
        multipleImagesLiveData.value = fetchedImages
    }
}
