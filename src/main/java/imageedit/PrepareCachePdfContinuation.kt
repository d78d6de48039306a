/*
 * Writes a single page into a new PDF file from the file helper and posts Success with that file
 * when the PDF creator reports true, or Failure with a generic message otherwise.
 */
package imageedit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.result.SaveResult
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import app.utils.ListUtils

suspend fun ImageEditViewModel.prepareCachePDFForSharing(
    image: Image,
    quality: Int,
    pdfResultLiveData: MutableLiveData<SaveResult<File>>
) {
    val pdfFileToCreate = fileHelper.createPdfFile()
    val pdfUri = Uri.fromFile(pdfFileToCreate)

    // The PDF creator takes a list, so the page is wrapped as a one-item list.
    val resultImages = ListUtils.toList(image)
    val success: Boolean = pdfCreator.createPdf(
        resultImages,
        pdfUri,
        "",
        quality,
        null
    )

    pdfResultLiveData.value = if (success) {
        SaveResult.Success(pdfFileToCreate)
    } else {
        SaveResult.Failure(java.lang.Exception("Something went wrong. Please try again"))
    }
}
