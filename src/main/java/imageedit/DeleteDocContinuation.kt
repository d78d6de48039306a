/*
 * Deletes the current document's database row, then its folder on disk, and posts the repository's
 * delete result; the class runs that call as a coroutine body on a scope.
 */
package imageedit

import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ImageEditViewModel.deleteDoc(deleteDocLiveData: MutableLiveData<Int>) {
    // Read before the delete so the document's path is still available once its row is gone; when
    // no document is found, no files are removed.
    val deletedData = documentRepository.getDocumentById(documentId)
    val result = documentRepository.deleteDocumentById(documentId)

    deletedData?.let {
        val docFile = File(it.path)
        fileHelper.deleteRecursively(docFile)
    }
    deleteDocLiveData.value = result
}

/** The document delete as the edit screen starts it: a coroutine body running [deleteDoc]. */
class DeleteDocContinuation(
    private val vm: ImageEditViewModel,
    private val deleteDocLiveData: MutableLiveData<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.deleteDoc(deleteDocLiveData)
}
