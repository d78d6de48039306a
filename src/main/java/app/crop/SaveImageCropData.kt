/*
 * Rebuilds the filter thumbnails after a crop: decodes the image file sampled down toward 1600 by
 * 1600, warps the stored crop polygon to a rectangle, then writes one filtered thumb per filter
 * into the document's folder and updates the document's thumbnail path. The call ends silently
 * when the image is null, the document is missing, decoding fails or no crop area is stored.
 */
package app.crop

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.document.FileStorage
import app.document.FilterHelper
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.Filter
import com.velvirel.imagetopdf.scanner.ScanHelperKt.getWarpedImage
import app.util.AppUtils
import kotlinx.coroutines.launch
import java.io.File

private const val TAG = "ImageCropViewModel"

fun ImageCropViewModel.saveImageCropData(
    image: Image?,
) {
    scope.launch {
        if (image == null) return@launch

        val fileUri = Uri.fromFile(File(image.path))
        val imageBitmap = imageHelper.decodeSampledBitmap(fileUri, 1600, 1600)

        val document = documentRepository.getDocumentById(image.docId)
        // The crop area is stored as JSON; without one no thumbs are written.
        val cropArea = image.cropArea?.let { AppUtils.polygonFromJson(it) }

        if (document == null || imageBitmap == null || cropArea == null)
            return@launch

        val folderPath = document.path

        // A polygon that fails isValid is ignored and the whole decoded bitmap is used uncropped.
        val resultBitmap =
            if (cropArea.isValid()) {
                // Size takes the longer of opposite edges: top 800 and bottom 820 give width 820;
                // toInt below drops any fraction.
                val initialWidth = maxOf(cropArea.bottomWidth(), cropArea.topWidth())
                val initialHeight = maxOf(cropArea.leftHeight(), cropArea.rightHeight())
                val bitmap =
                    Bitmap.createBitmap(
                        initialWidth.toInt(),
                        initialHeight.toInt(),
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        getWarpedImage(
                            imageBitmap,
                            this,
                            cropArea,
                            initialWidth,
                            initialHeight,
                        )
                    }
                bitmap
            } else imageBitmap


        val filterList = FilterHelper.createFilterList(image.path) as List<Filter>

        for (filter in filterList) {
            val thumbFileName = FilterHelper.getFilteredThumbFileName(image.path, filter.type)
            val thumbFile = FileStorage.getThumbFile(
                folderPath,
                thumbFileName
            )

            // Each filter gets its own thumb built from the cropped bitmap.
            val thumb = imageHelper.createThumb(resultBitmap, 256)
            val thumbFilePath = thumbFile.absolutePath

            Log.e(TAG, "saveThumbWithFilter: thumbFilePath : $thumbFilePath")

            if (thumb != null) {
                // apply the filter to the thumb
                val filteredThumb = FilterHelper.applyFilterToBitmap(filter.type, thumb)

                imageHelper.saveBitmap(filteredThumb, thumbFilePath, 100)
                // Runs for every filter, so when this image is the document's thumbnail image,
                // thumbPath ends at the last filter's file in the list.
                updateDocThumbAfterCropping(image,thumbFilePath)
            }
        }
    }
}
