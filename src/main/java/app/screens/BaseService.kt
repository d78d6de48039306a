package app.screens

import android.app.Service
import app.flags.FeatureFlags
import app.injection.AppComponent
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.internal.k_2
import kotlinx.coroutines.o0_2

abstract class BaseService : Service() {
    val scope = FeatureFlags.e(o0_2.b)
    private val mainScope = FeatureFlags.e(k_2.a)

    /**
     * Resolved on first access; the cast throws unless the application is a DocumentScannerApp.
     */
    val appComponent: AppComponent by lazy {
        val app = application as DocumentScannerApp
        app.appComponent
    }
}
