/*
 * Gives subclasses a lazily fetched application component and an injector built from it for this
 * activity. Both resolve on first access and are then reused.
 */
package app.screens

import androidx.appcompat.app.AppCompatActivity
import app.contracts.ActivityInjectorContract
import app.holders.ActivityHolder
import app.injection.AppComponent
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BaseActivity : AppCompatActivity() {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    val appComponent: AppComponent by lazy {
        // The cast fails with ClassCastException unless the running Application is a
        // DocumentScannerApp.
        val app = application as DocumentScannerApp
        app.appComponent
    }

    val injector: ActivityInjectorContract by lazy {
        appComponent.createInjector(
            ActivityHolder(activity = this)
        )
    }
}
