/*
 * Loads the chosen image on the view model's scope, clears its crop flag and rotation so the
 * unrotated original is shown, and posts it to the given LiveData for the crop screen.
 */
package app.crop

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velvirel.imagetopdf.database.entities.Image
import kotlinx.coroutines.launch

private const val TAG = "ImageCropViewModel"

fun ImageCropViewModel.fetchSingleImageToReCrop(singleImageLiveData: MutableLiveData<Image?>) {
    scope.launch {
        // Looks up chosenImageId, not documentId. A missing row is still posted, so observers
        // receive null.
        var image: Image? = imageRepository.getImageById(chosenImageId)
        // Only a found image is reset; a null result goes straight to the post below.
        if (image != null) {
            image.apply {
                showOriginalImage = true
                isCropped = false
                rotationAngle = 0.0
            }
        }

        Log.e(TAG, "fetchChosenImageToReCrop: id : $chosenImageId, image : $image")
        singleImageLiveData.value = image
    }
}
