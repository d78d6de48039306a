/*
 * Service base offering subclasses an IO coroutine scope and a lazily fetched application
 * component.
 */
package app.screens

import android.app.Service
import app.injection.AppComponent
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseService : Service() {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    val appComponent: AppComponent by lazy {
        val app = application as DocumentScannerApp
        app.appComponent
    }
}
