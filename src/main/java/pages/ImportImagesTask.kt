package pages

import androidx.lifecycle.MutableLiveData
import app.documentpages.ImageViewModel
import com.velvirel.imagetopdf.database.entities.Image
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the picked images into the document's folder as new pages after its last one. After each
 * page the pages added so far are posted, so the progress text can count them; a failure stops the
 * import and keeps its message in error.
 */
class ImportImagesTask(
    private val paths: ArrayList<String>,
    private val vm: ImageViewModel,
    private val importedImages: ArrayList<Image>,
    private val error: Ref.ObjectRef<String>,
    private val liveData: MutableLiveData<List<Image>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val document = vm.documentDao().getDocumentById(vm.docId)!!
            var position = vm.imageDao().dao.getImageCount(vm.docId)
            for (path in paths) {
                position += 1
                val target = File(document.path, "${System.currentTimeMillis()}_$position.jpg")
                withContext(Dispatchers.IO) { File(path).copyTo(target, overwrite = true) }
                importedImages.add(vm.addImage(target.absolutePath, position, vm.docId))
                liveData.value = ArrayList(importedImages)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error.element = e.message
        }
    }
}
