/*
 * Holds what a one-action bottom sheet knows about a page: the page itself, the chosen option and
 * the apply-to-all flag. The choice can be reported in two ways, through a Listener or through the
 * callback.
 */
package app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvirel.imagetopdf.database.entities.Image

/**
 * A bottom sheet of one action on a page: apply reports the page and the chosen option to the
 * listener (or the action callback) and closes the sheet.
 */
class ImageActionSheet : BottomSheetDialogFragment() {
    /**
     * A fun interface, so Kotlin callers can pass a lambda. Unlike actionCallback, it also carries
     * the applyToAll flag.
     */
    fun interface Listener {
        fun onApply(image: Image, option: Int, applyToAll: Boolean)
    }

    @JvmField
    var image: Image? = null

    @JvmField
    var listener: Listener? = null

    @JvmField
    var selectedOption = 0

    @JvmField
    var applyToAll = false

    /** Called with the page and the apply code. */
    var actionCallback: (Image?, Int) -> Unit = { _, _ -> }
}
