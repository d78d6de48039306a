package app.camera2

import androidx.lifecycle.MutableLiveData

suspend fun CameraViewModel.getNewImagePath(observer: MutableLiveData<String>) {
    if (action == "create_new_document") {
        if (document == null) this.document = createDocument()
    } else if (action == "add_new_image") {
        if (documentId > 0L && document == null)
            this.document = this.documentManager.getDocumentById(documentId)
    }

    // Unknown action or no document found: returns without adding an image or notifying the
    // observer.
    val d = document ?: return
    // Counted before this insert, so two existing images give index 3.
    val innerIndex = imageManager.dao.getImageCount(d.id) + 1
    val imgPath = documentHelper.newPngPath(d.path)
    val i = insertImage(
        path = imgPath,
        innerIndex = innerIndex,
        documentId = d.id,
    )

    images.add(i)
    observer.postValue(i.path)
}
