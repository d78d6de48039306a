/*
 * Renames the view model's document in the database and posts the update result, or -1 when there
 * is no document.
 */
package app.documentpages

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun updateDocumentName(
    vm: DocumentPagesViewModel,
    resultLiveData: MutableLiveData<Long>,
    newName: String
) {
    val document = vm.document
    if (document == null) {
        resultLiveData.value = -1L
        return
    }

    // The title changes on the view model's own object before the write, so the document in memory
    // holds the new name whatever the update returns.
    document.title = newName
    val result = vm.documentRepository.updateDocument(vm.document!!)
    resultLiveData.value = result
}

/** The rename as the pages screen starts it: a coroutine body running [updateDocumentName]. */
class UpdateDocumentName(
    private val vm: DocumentPagesViewModel,
    private val resultLiveData: MutableLiveData<Long>,
    private val newName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateDocumentName(vm, resultLiveData, newName)
}
