package app.screens

import androidx.appcompat.app.AppCompatActivity
import app.contracts.ActivityInjectorContract
import app.flags.FeatureFlags
import app.holders.ActivityHolder
import app.injection.AppComponent
import com.velvirel.imagetopdf.DocumentScannerApp
import kotlinx.coroutines.internal.k_2
import kotlinx.coroutines.o0_2

open class BaseActivity : AppCompatActivity() {
    private val scope = FeatureFlags.e(o0_2.b)
    private val mainScope = FeatureFlags.e(k_2.a)

    /**
     * Resolved on first access, once the application is attached; the cast throws if the
     * application is not a DocumentScannerApp.
     */
    val appComponent: AppComponent by lazy {
        val app = application as DocumentScannerApp
        app.appComponent
    }

    /**
     * Built once per activity instance and bound to this activity.
     */
    val presenter: ActivityInjectorContract by lazy {
        appComponent.createPresenter(
            ActivityHolder(activity = this)
        )
    }
}
