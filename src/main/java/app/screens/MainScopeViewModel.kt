/*
 * Reads the database through DocumentScannerApp.instance, so the application must exist before any
 * subclass is built. Work runs on a main-thread scope. importPage switches to IO itself, so it can
 * be called from that scope.
 */
package app.screens

import androidx.lifecycle.ViewModel
import app.database.StorageLocator
import app.document.ExportHelper
import app.document.FilteredThumbWriter
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.io.File

/** View model with the repositories and a main-thread scope, cancelled with the view model. */
open class MainScopeViewModel : ViewModel() {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val database = DocumentScannerApp.instance.appComponent.databaseProvider.get()
    val documentRepository = data.DocumentRepository(database.documentDao())
    val imageRepository = data.ImageRepository(database.imageDao())

    lateinit var cacheHelper: StorageLocator
    lateinit var exportHelper: ExportHelper
    lateinit var documentHelper: FilteredThumbWriter

    /**
     * Copies a picked image into [documentPath] as page [position] and writes its filtered thumbs,
     * as a captured page gets them; returns the copy's path.
     */
    suspend fun importPage(source: String, documentPath: String, position: Int): String = withContext(Dispatchers.IO) {
        // The name is the current milliseconds plus the position, so position 3 ends in _3.jpg.
        val target = File(documentPath, "${System.currentTimeMillis()}_$position.jpg")
        // overwrite replaces a file with the same name. copyTo throws if the source is missing.
        File(source).copyTo(target, overwrite = true)
        // The thumbs are written beside the copy, in documentPath.
        documentHelper.saveFilteredThumbs(target.absolutePath, documentPath)
        target.absolutePath
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
