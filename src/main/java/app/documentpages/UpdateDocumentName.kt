package app.documentpages

import androidx.lifecycle.MutableLiveData

suspend fun updateDocumentName(
    vm: DocumentPagesViewModel,
    resultLiveData: MutableLiveData<Long>,
    newName: String
) {
    val document = vm.document
    // -1 means no document is loaded; otherwise the value is what updateDocument returns.
    if (document == null) {
        resultLiveData.value = -1L
        return
    }

    document.title = newName
    val result = vm.documentDao().updateDocument(vm.document!!)
    resultLiveData.value = result
}
