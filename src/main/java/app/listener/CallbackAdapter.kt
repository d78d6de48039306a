/*
 * Implements many single-method callback interfaces in one class, with each override reading the
 * shared target field and mostly casting it to the type that callback needs before delegating to
 * it. An instance is only meant to serve the callback whose type matches its target; calling any
 * other override casts target to the wrong type and throws ClassCastException.
 */
package app.listener

import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.yandex.mobile.ads.impl.ft0
import com.yandex.mobile.ads.impl.gr0
import com.yandex.mobile.ads.impl.it0
import com.yandex.mobile.ads.impl.kn_2
import com.yandex.mobile.ads.impl.r80
import com.yandex.mobile.ads.impl.x8_2
import com.yandex.mobile.ads.impl.yt

/**
 * Adapt a lambda-as-Java-functional-interface under a simple name
 */
class CallbackAdapter(@JvmField val target: Any?) : Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    Observer<Any?>,
    ih.u_2.a_2,
    ft0.a_2,
    r80.a_2,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Boolean>,
    OnSuccessListener<Any?>
{

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val doOnDelete = target as () -> Unit
        // A null value is ignored, while a non-null value that is not an Int makes this cast
        // throw.
        val code = value as Int?
        // Only this result code triggers the delete callback.
        if (code != null && code == 1347566) {
            doOnDelete()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomSheetView = target as View
        // The listener detaches only after a dispatch with non-empty insets, so empty dispatches
        // leave it attached for a later one.
        if (insets.hasInsets()) {
            // Apply the bottom inset once, then stop listening.
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheetView, null)
            val confirmExitText = bottomSheetView.findViewById<View>(R.id.confirm_exit_text)!!
            val params = confirmExitText.layoutParams as LinearLayout.LayoutParams
            // The bottom system-bar inset becomes the margin: for example, a 48 px navigation bar
            // gives a 48 px bottomMargin.
            params.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            confirmExitText.layoutParams = params
        }
        // Insets are returned unchanged, not consumed.
        return insets
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val future = target as ListenableFuture<Any?>
        z.f_2.f(false, future, completer, ba.a_2.j())
        // This string only labels the future for debugging and does not affect how it completes.
        return "nonCancellationPropagating[$future]"
    }

    override fun onActivityResult(result: Boolean) {
        val activity = target as MainActivity
        // A denied permission (false) does nothing.
        if (result) {
            activity.dialogHelper.onPermissionGranted()
        }
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun O(): Int {
        return ih.e_2.f(target as ih.e_2)
    }

    override fun a(gr: gr0): ft0 {
        return it0.a_2.b(target as yt, gr)
    }

    override fun apply(input: Any?): Any? {
        // The input is ignored, and every call returns the same target.
        return target
    }

    override fun invoke(value: Any?) {
        kn_2.b0(target as x8_2.a_2, value as x8_2)
    }
}
