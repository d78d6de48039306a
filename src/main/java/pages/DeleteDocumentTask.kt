/*
 * A launchable coroutine body that removes a document together with its pages and files.
 */
package pages

import androidx.lifecycle.MutableLiveData
import app.documentpages.DocumentPagesViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the screen's document: its pages, its row and its folder with the page files and thumbs.
 * Posts the number of document rows deleted.
 */
class DeleteDocumentTask(
    private val vm: DocumentPagesViewModel,
    private val liveData: MutableLiveData<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read first, because the folder path is lost once the row is deleted; a missing row skips
        // the folder delete.
        val document = vm.documentRepository.getDocumentById(vm.docId)
        for (image in vm.imageRepository.getImagesForDocument(vm.docId)) {
            vm.imageRepository.deleteImage(image)
            File(image.path).delete()
        }
        val result = vm.documentRepository.deleteDocumentById(vm.docId)
        if (document != null) {
            File(document.path).deleteRecursively()
        }
        // setValue needs the main thread; a 0 here leaves DeleteDocumentObserver doing nothing.
        liveData.value = result
    }
}
