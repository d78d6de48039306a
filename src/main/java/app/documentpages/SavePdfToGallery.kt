/*
 * Writes the given pages as one PDF under a new name, in a folder chosen by the storage model, and
 * posts whatever the saver returns.
 */
package app.documentpages

import androidx.lifecycle.MutableLiveData
import app.result.SaveResult
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import app.storage.StorageUtils
import com.velvirel.imagetopdf.database.entities.Image

suspend fun savePdfToGallery(
    vm: DocumentPagesViewModel,
    images: List<Image>,
    quality: Int,
    resultLiveData: MutableLiveData<SaveResult<SavedFileAtGallery>>
) {
    // Both tests read the same flag, so the folder and the save method always agree: the documents
    // path with the content resolver under scoped storage, and the external path with a plain file
    // write otherwise.
    val directoryPath = if (StorageUtils.isScopedStorageEnabled())
        vm.fileHelper.getDocumentsPdfPath()
    else
        vm.fileHelper.getExternalPdfPath()

    val fileName = vm.fileHelper.newPdfName()

    val gallerySaver = vm.storageHelper
    val result = if (StorageUtils.isScopedStorageEnabled()) {
        gallerySaver.saveWithContentResolver(
            documentId = quality,
            pdfName = fileName,
            pdfPath = directoryPath,
            images = images
        )
    } else {
        gallerySaver.saveToFile(
            documentId = quality,
            pdfName = fileName,
            pdfPath = directoryPath,
            images = images
        )
    }

    resultLiveData.value = result
}
