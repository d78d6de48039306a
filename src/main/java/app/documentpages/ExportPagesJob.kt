/*
 * A suspend function object that loads a document's pages and hands the same list to three places:
 * the view model's images field, a shared Ref holder and a LiveData of the count.
 */
package app.documentpages

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Save-as step of the document pages screen: reads the document's pages in position order into
 * the view model (and [pages]), then posts their count so the save sheet can open.
 */
class ExportPagesJob(
    private val vm: DocumentPagesViewModel,
    private val pages: Ref.ObjectRef<Any?>,
    private val result: MutableLiveData<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copies the repository's list into a new ArrayList, so the stored list can be changed by
        // the screen.
        val images = ArrayList(vm.imageRepository.getImagesForDocument(vm.docId))
        vm.images = images
        pages.element = images
        // This is setValue, so the job must run on the main thread. A document with no pages posts
        // 0.
        result.value = images.size
    }
}
