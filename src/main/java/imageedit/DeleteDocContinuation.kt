package imageedit

import androidx.lifecycle.MutableLiveData
import java.io.File

suspend fun ImageEditViewModel.deleteDoc(deleteDocLiveData: MutableLiveData<Int>) {
    // The row is read before it is deleted because its path is needed to remove the folder
    // afterwards.
    val deletedData = documentDao().getDocumentById(documentId)
    val result = documentDao().deleteDocumentById(documentId)

    // If no row was found, no files are removed.
    deletedData?.let {
        val docFile = File(it.path)
        fileHelper.deleteRecursively(docFile)
    }
    deleteDocLiveData.value = result
}
