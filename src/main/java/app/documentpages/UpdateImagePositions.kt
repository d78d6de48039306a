/*
 * Saves where a dragged page was dropped: the range between its old and new positions is shifted
 * through the DAO, then the page takes its new position and the thumbnail is refreshed.
 */
package app.documentpages

import com.velvirel.imagetopdf.database.entities.Image
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun updateImagePositions(vm: DocumentPagesViewModel, image: Image) {
    // Both branches pass the lower position first: a move from 2 to 5 shifts forward over 2..5,
    // and a move from 5 to 2 shifts backward over 2..5.
    if (vm.toPosition >= vm.fromPosition) {
        vm.imageRepository.dao.shiftPositionsForward(image.docId, vm.fromPosition, vm.toPosition)
    } else {
        vm.imageRepository.dao.shiftPositionsBackward(image.docId, vm.toPosition, vm.fromPosition)
    }

    image.position = vm.toPosition
    vm.imageRepository.updateImage(image)
    vm.refreshDocumentThumbnail(image)
}

/** The drop of a drag as the pages screen starts it: a coroutine body running [updateImagePositions]. */
class UpdateImagePositions(
    private val vm: DocumentPagesViewModel,
    private val image: Image,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateImagePositions(vm, image)
}
