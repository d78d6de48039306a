/*
 * Fragment base that lazily builds an injector for its host activity and keeps a per-view cache,
 * which is emptied whenever the view is destroyed.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.contracts.ActivityInjectorContract
import app.holders.ActivityHolder
import app.injection.AppComponent
import com.velvirel.imagetopdf.DocumentScannerApp

open class BaseFragment : Fragment() {
    val cache = LinkedHashMap<Any, Any>()

    private val appComponent: AppComponent by lazy {
        // requireActivity throws if the fragment is not attached, so first access must happen
        // while attached.
        val app = requireActivity().application as DocumentScannerApp
        app.appComponent
    }

    val injector: ActivityInjectorContract by lazy {
        appComponent.createInjector(
            ActivityHolder(activity = requireActivity())
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache.clear()
    }
}
