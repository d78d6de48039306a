/*
 * Finishes a capture in two stages. First it records the document's thumbnail path. Then it
 * decodes the image at a requested 1600x1600, saves it back to the same path and writes the
 * filtered thumbnails. A failure in either stage posts false, and success posts true with the
 * path.
 */
package app.camera2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.filters.EffectType
import com.velvirel.imagetopdf.models.ImageCaptureResult
import java.io.File

suspend fun CameraViewModel.saveCapturedImage(
    imagePath: String,
    resultLiveData: MutableLiveData<ImageCaptureResult>
) {
    try {
        // A null document throws here and is reported as a failed capture.
        val document = this.document!!
        this.generateThumbnail(document = document, path = imagePath, effectType = EffectType.FINAL)
    } catch (e: Exception) {
        resultLiveData.postValue(
            ImageCaptureResult(
                false
            )
        )
        return
    }

    try {
        val uri = Uri.fromFile(File(imagePath))
        // A null decode result posts failure and stops.
        val bitmap =
            this.imageHelper.decodeSampledBitmap(uri = uri, reqWidth = 1600, reqHeight = 1600) ?: return resultLiveData.postValue(ImageCaptureResult(false))
        this.imageHelper.saveBitmap(bitmap = bitmap, path = imagePath)
        val document = this.document!!
        this.documentHelper.saveFilteredThumbs(imagePath, document.path)

        resultLiveData.postValue(
            ImageCaptureResult(
                true,
                imagePath
            )
        )
    } catch (e: Exception) {
        resultLiveData.postValue(
            ImageCaptureResult(
                false
            )
        )
    }
}
