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
 * Adds the picked images to the document as new pages after its last one, each copied into the
 * document's folder (a page's file goes with the page, so the picked original stays). After each page the
 * pages added so far are posted, so the progress text can count them; a failure stops the import
 * and keeps its message in error.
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
            var position = vm.imageDao().dao.getImageCount(vm.docId)
            val folder = vm.documentDao().getDocumentById(vm.docId)!!.path
            for (path in paths) {
                position += 1
                val target = File(folder, "${System.currentTimeMillis()}_$position.jpg")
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
