/*
 * A launchable coroutine body that renders a page to a cached file off the main thread and wraps
 * the outcome as a SaveResult for ActivityResultObserver.
 */
package pages

import androidx.lifecycle.MutableLiveData
import app.documentpages.DocumentPagesViewModel
import app.result.SaveResult
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the page, cropped, filtered and rotated, as a JPEG in the cache for sharing. */
class ShareImageTask(
    private val vm: DocumentPagesViewModel,
    private val image: Image,
    private val liveData: MutableLiveData<SaveResult<File>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = withContext(Dispatchers.IO) { vm.pdfCreator.imageProcessor.saveImageForSharing(image) }
        // A null file becomes a Failure whose fixed message the observer shows; setValue here
        // requires the scope to run on the main thread.
        liveData.value = if (file != null) {
            SaveResult.Success(file)
        } else {
            SaveResult.Failure(Exception("Something went wrong. Please try again"))
        }
    }
}
