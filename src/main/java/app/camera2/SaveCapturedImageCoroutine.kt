package app.camera2

import android.net.Uri
import androidx.lifecycle.y_2
import app.filters.EffectType
import com.velvirel.imagetopdf.models.ImageCaptureResult
import java.io.File

suspend fun CameraViewModel.saveCapturedImage(
    imagePath: String,
    resultLiveData: y_2<ImageCaptureResult>
) {
    // A thumbnail failure, including a null document, posts a failure result and skips the bitmap
    // work.
    try {
        val d = this.document!!
        this.generateThumbnail(document = d, path = imagePath, effectType = EffectType.FINAL)
    } catch (e: Exception) {
        resultLiveData.i(
            ImageCaptureResult(
                false
            )
        )
        return
    }

    try {
        val uri = Uri.fromFile(File(imagePath))
        val bitmap =
            this.imageHelper.loadBitmap(uri = uri, maxWidth = 1600, maxHeight = 1600) ?: return
        this.imageHelper.save(bitmap = bitmap, imagePath = imagePath)
        val d = this.document!!
        this.documentHelper.saveFilteredThumbs(imagePath = imagePath, documentPath = d.path)

        resultLiveData.i(
            ImageCaptureResult(
                true,
                imagePath
            )
        )
    } catch (e: Exception) {
        resultLiveData.i(
            ImageCaptureResult(
                false
            )
        )
    }
}
