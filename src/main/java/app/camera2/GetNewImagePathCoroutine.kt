/*
 * Makes sure a document exists for the current action, then inserts an Image row at a new PNG path
 * and posts that path to the observer.
 */
package app.camera2

import androidx.lifecycle.MutableLiveData

suspend fun CameraViewModel.getNewImagePath(observer: MutableLiveData<String>) {
    if (action == "create_new_document") {
        if (document == null) this.document = createDocument()
    } else if (action == "add_new_image") {
        if (documentId > 0L && document == null)
            this.document = this.documentRepository.getDocumentById(documentId)
    }

    // With any other action, or a failed lookup, nothing is posted.
    val document = this.document ?: return
    val innerIndex = imageRepository.dao.getImageCount(document.id) + 1
    val imagePath = documentHelper.newPngPath(document.path)
    val image = insertImage(
        path = imagePath,
        innerIndex = innerIndex,
        documentId = document.id,
    )

    images.add(image)
    observer.postValue(image.path)
}
