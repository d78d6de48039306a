/*
 * Deletes each selected page of the view model's document: its filter thumbnails, its image file
 * and its database row. It then renumbers the remaining pages and refreshes the document
 * thumbnail. The number of deleted rows builds up in the shared counter and is posted after every
 * page.
 */
package app.documentpages

import android.util.Log
import app.document.FileStorage
import app.document.FilterHelper
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun deleteSelectedImages(
    vm: DocumentPagesViewModel,
    counter: Ref.IntRef,
    countLiveData: MutableLiveData<Int>
) {
    val document = vm.documentRepository.getDocumentById(vm.docId)
    // Without the document there is no folder to find the thumbnails in, so nothing is deleted and
    // nothing is posted.
    if (document == null) return

    // A copy: the last count posted ends the selection, which clears the list.
    for (pendingImage in vm.selectedImages.toList()) {
        Log.e(
            "DocumentPagesViewModel",
            "deleteSelectedImages: documentId : " + vm.docId + ", document : " + document + ", image : " + pendingImage
        )

        // The page is read again by id, and a page already gone from the database is skipped
        // without changing the counter.
        val image = vm.imageRepository.dao.getImageById(pendingImage.id) ?: continue

        val originalFile = File(image.path)
        val imagePath = image.path
        val documentPath = document.path
        val filters = FilterHelper.createFilterList(imagePath)

        // Remove the thumbnails generated for each filter of this image
        for (filter in filters) {
            val thumbName = FilterHelper.getFilteredThumbFileName(imagePath, filter.type)
            FileStorage.getThumbFile(documentPath, thumbName).delete()
        }

        vm.fileHelper.deleteRecursively(originalFile)

        val deleteCount = vm.imageRepository.dao.deleteImage(image)
        val allImagesOfDocument = vm.imageRepository.dao.getImagesOfDocument(vm.docId)
        Log.e("DocumentPagesViewModel", "deleteSelectedImages: allImagesOfDocument : $allImagesOfDocument")

        // The list is read after the row delete, so it no longer holds the removed page.
        vm.shiftPositionsAfter(allImagesOfDocument, image)
        vm.updateDocumentThumbnail(document)

        // This is a running total over the loop: if each delete removes one row, three selected
        // pages post 1, then 2, then 3.
        counter.element += deleteCount
        vm.images?.removeAll { it.id == image.id }
        countLiveData.value = counter.element
    }
}

/** The delete of the selected pages as the pages screen starts it: a coroutine body running [deleteSelectedImages]. */
class DeleteSelectedImages(
    private val vm: DocumentPagesViewModel,
    private val counter: Ref.IntRef,
    private val countLiveData: MutableLiveData<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteSelectedImages(vm, counter, countLiveData)
}
