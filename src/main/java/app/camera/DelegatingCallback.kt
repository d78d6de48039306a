/*
 * Adapts one held target object to many callback interfaces at once. Each override casts target to
 * the type that callback works on and forwards the call. A target of the wrong type throws
 * ClassCastException only when that callback fires. kind is read only by onChanged.
 */
package app.camera

import android.net.Uri
import android.os.Build
import android.widget.Magnifier
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.expressions.VariableProvider
import app.storage.ResultsFragment
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import app.settings.MainActivity
import app.settings.SettingsFragment
import app.sync.SyncGuard
import ui.MessageUtils
import app.variables.VariableController
import app.work.WorkItem
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.theartofdev.edmodo.cropper.CropOverlayView
import com.yandex.mobile.ads.impl.bx0
import java.util.ArrayList

class DelegatingCallback(
    val target: Any,
    val kind: Int,
) : FutureAdapter.Resolver<Any?>, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    SyncGuard.Block, Observer<Any?>, com.theartofdev.edmodo.cropper.d_2.b_2, VariableProvider, bx0.b_2,
    Preference.OnPreferenceClickListener {
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        (target as com.applovin.exoplayer2.i.d_2).a(buffer as com.applovin.exoplayer2.i.k_2)
    }

    /**
     * Below API 28, or when the overlay has no magnifier, nothing is shown. API 29 adds the
     * overload that also places the magnifier itself. On API 28 only the source point is given,
     * and the framework positions the magnifier.
     */
    override fun b(sourceX: Float, sourceY: Float, magnifierX: Float, magnifierY: Float) {
        val cropOverlayView = target as CropOverlayView
        val i = Build.VERSION.SDK_INT
        val magnifier: Magnifier? = cropOverlayView.F
        if (i >= 29 && magnifier != null) {
            magnifier.show(sourceX, sourceY, magnifierX, magnifierY)
        } else if (i >= 28 && magnifier != null) {
            magnifier.show(sourceX, sourceY)
        }
    }

    /**
     * The completer is handed to a CameraTask run on the controller's executor, so the future
     * completes there and not on the caller's thread. The returned string only labels the future
     * in its toString.
     */
    override fun attachCompleter(completion: FutureAdapter.Completer<Any?>): String {
        val controller = target as CameraController
        controller.executor.execute(CameraTask(controller, 0, completion))
        return "triggerAf"
    }

    override fun onChanged(value: Any?) {
        // Kind 4 ignores value. Every other kind treats value as an ArrayList of Uri, because it
        // is passed on as one.
        when (kind) {
            4 -> {
                val documentPagesActivity = target as DocumentPagesActivity
                documentPagesActivity.dialogHelper.dismissProgress()
                val string = documentPagesActivity.getString(R.string.image_is_deleted)
                MessageUtils.showMessage(documentPagesActivity, string)
            }
            else -> {
                val resultsFragment = target as ResultsFragment
                val list = value as List<Uri>?
                resultsFragment.dialogHelper.dismissProgress()
                resultsFragment.activityNavigator.openImages(list as ArrayList<Uri>)
            }
        }
    }
    override fun get(name: String): Any? {
        val variableController = target as VariableController
        // A name the controller doesn't know gives null rather than an error.
        return variableController.lookup(name)?.currentValue()
    }

    override fun execute(): Any? {
        return (target as WorkItem).perform()
    }

    override fun invoke(
        listener: Any?
    ) {
        com.applovin.exoplayer2.a.a_2.h(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun a(
        item: bx0,
        value: Int
    ) {
        com.yandex.mobile.ads.exo.offline.c_2.b(
            target as com.yandex.mobile.ads.exo.offline.c_2,
            item,
            value
        )
    }
    override fun onPreferenceClick(preference: Preference): Boolean {
        val settingsFragment = target as SettingsFragment
        val mainActivity: MainActivity? = settingsFragment.mainActivity
        // The launcher starts only when both the activity and its launchInput are present.
        // Otherwise the click does nothing, yet true still marks it as handled.
        if (mainActivity != null) {
            val str: String? = mainActivity.launchInput
            if (str != null) {
                settingsFragment.launcher.launch(str)
            }
        }
        return true
    }

}
