/*
 * Renders one page into a new PDF file and posts the outcome: Success carrying that file when the
 * creator reports success, otherwise a Failure with a fixed message.
 */
package app.documentpages

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.result.SaveResult
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun prepareCachePdfForSharing(
    vm: DocumentPagesViewModel,
    image: Image,
    quality: Int,
    resultLiveData: MutableLiveData<SaveResult<File>>
) {
    val tempPdf = vm.fileHelper.createPdfFile()
    val pdfUri = Uri.fromFile(tempPdf)

    val singleImageList = listOf(image)
    val success = vm.pdfCreator.createPdf(singleImageList, pdfUri, "", quality, null)

    val result = if (success) {
        SaveResult.Success(tempPdf)
    } else {
        // The creator returns only a boolean, so no cause is known here and every failure gets the
        // same message.
        SaveResult.Failure(Exception("Something went wrong. Please try again"))
    }

    resultLiveData.value = result
}

/** The one-page PDF to share as the pages screen starts it: a coroutine body running [prepareCachePdfForSharing]. */
class PrepareCachePdfForSharing(
    private val vm: DocumentPagesViewModel,
    private val image: Image,
    private val quality: Int,
    private val resultLiveData: MutableLiveData<SaveResult<File>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = prepareCachePdfForSharing(vm, image, quality, resultLiveData)
}
