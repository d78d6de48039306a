/*
 * Keeps the main screen's helpers for as long as its view model lives. The preference store is
 * read from the locator once, and the other helpers are assigned after construction.
 */
package app.storage

import androidx.lifecycle.ViewModel
import app.database.StorageLocator
import app.document.ExportHelper
import app.document.FilteredThumbWriter
import app.document.UriPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** View model of MainActivity: its preferences, and the storage the migration moves files into (on IO). */
class MainAndroidViewModel(val storageLocator: StorageLocator) : ViewModel() {
    /**
     * An IO-bound scope under a SupervisorJob, so one failed job leaves its sibling jobs running;
     * onCleared cancels the whole scope.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val preferenceHelper: UriPrefs = storageLocator.uriPrefs

    lateinit var cacheHelper: StorageLocator
    lateinit var exportHelper: ExportHelper
    lateinit var documentHelper: FilteredThumbWriter

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
