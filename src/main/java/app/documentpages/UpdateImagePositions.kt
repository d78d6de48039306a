package app.documentpages

import com.velvirel.imagetopdf.database.entities.Image

suspend fun updateImagePositions(vm: DocumentPagesViewModel, image: Image) {
    // Both branches pass the smaller bound first, so the argument order flips.
    if (vm.height >= vm.width) {
        vm.imageDao().dao.shiftPositionsForward(vm.width, vm.height)
    } else {
        vm.imageDao().dao.shiftPositionsBackward(vm.height, vm.width)
    }

    // The image takes its new position only after the others have shifted.
    image.setPosition(vm.height)
    vm.imageDao().updateImage(image)
    vm.refreshDocumentThumbnail(image)
}
