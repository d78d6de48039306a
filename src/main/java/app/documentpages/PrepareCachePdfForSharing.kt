package app.documentpages

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import results.SaveResult
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File

suspend fun prepareCachePdfForSharing(
    vm: DocumentPagesViewModel,
    image: Image,
    quality: Int,
    resultLiveData: MutableLiveData<SaveResult<File>>
) {
    // The PDF goes to a fresh file from the file helper and is addressed by a file Uri.
    val tempPdf = vm.fileHelper.createPdfFile()
    val pdfUri = Uri.fromFile(tempPdf)

    val singleImageList = listOf(image)
    val success = vm.imageToPdfTask.createPdf(singleImageList, pdfUri, "", quality, null)

    // Only success hands back the file; any failure reports one generic message.
    val result = if (success) {
        SaveResult.Success(tempPdf)
    } else {
        SaveResult.Failure(Exception("Something went wrong. Please try again"))
    }

    resultLiveData.value = result
}
