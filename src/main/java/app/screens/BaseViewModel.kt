/*
 * Gets the shared database through the application's component and builds repositories over its
 * DAOs. It owns an IO scope that ends in onCleared.
 */
package app.screens

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.database.StorageLocator
import app.document.ExportHelper
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** View model of the screens built with the application: the app context, the repositories, an IO scope. */
open class BaseViewModel(application: DocumentScannerApp) : AndroidViewModel(application) {
    @JvmField
    val context: Context = application
    /**
     * This is the same database instance that every view model gets.
     */
    private val database = application.appComponent.databaseProvider.get()
    val documentRepository = data.DocumentRepository(database.documentDao())
    val imageRepository = data.ImageRepository(database.imageDao())
    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var cacheHelper: StorageLocator
    lateinit var exportHelper: ExportHelper

    override fun onCleared() {
        super.onCleared()
        coroutineScope.cancel()
    }
}
