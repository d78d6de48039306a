/*
 * Owns at most one non-cancelable progress dialog for an activity. show replaces any earlier
 * dialog, and hide dismisses it and forgets it.
 */
package app.helper

import android.app.Activity
import android.app.ProgressDialog

/** A progress dialog with a message, shown over a screen while a long job runs. */
class ProgressHelper(private val activity: Activity) {
    @JvmField
    var progressDialog: ProgressDialog? = null

    fun show(message: String) {
        // Closes the previous dialog first, so repeated calls do not stack dialogs.
        hide()
        progressDialog = ProgressDialog(activity).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }
}
