/*
 * A launchable coroutine body that places each picked path after the document's current pages. It
 * copies each page in through the view model, records it, and posts a copy of the list so far.
 */
package pages

import androidx.lifecycle.MutableLiveData
import app.documentpages.DocumentPagesViewModel
import com.velvirel.imagetopdf.database.entities.Image
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the picked images into the document's folder as new pages after its last one. After each
 * page the pages added so far are posted, so the progress text can count them; a failure stops the
 * import and keeps its message in error.
 */
class ImportImagesTask(
    private val paths: ArrayList<String>,
    private val vm: DocumentPagesViewModel,
    private val importedImages: ArrayList<Image>,
    private val error: Ref.ObjectRef<String>,
    private val liveData: MutableLiveData<List<Image>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val document = vm.documentRepository.getDocumentById(vm.docId)!!
            // Example: with 3 pages stored, two paths get positions 4 and 5.
            var position = vm.imageRepository.dao.getImageCount(vm.docId)
            for (path in paths) {
                position += 1
                importedImages.add(vm.addImage(vm.importPage(path, document.path, position), position, vm.docId))
                // A copy is posted so a list already delivered does not change as later pages are
                // added.
                liveData.value = ArrayList(importedImages)
            }
            // The row is written once all pages are in, so the home list counts them.
            vm.documentRepository.updateDocument(document)
        } catch (e: Exception) {
            e.printStackTrace()
            // Pages added before a failure stay stored; a missing document makes the !! throw and
            // also lands here.
            error.element = e.message
        }
    }
}
