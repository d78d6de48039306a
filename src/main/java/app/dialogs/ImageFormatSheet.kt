/*
 * Keeps the chosen format option and highlights the tapped option view by setting the selected
 * state on it and clearing it on each of its siblings.
 */
package app.dialogs

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of format options; the tapped option is recorded and its view marked selected. */
class ImageFormatSheet : BottomSheetDialogFragment() {
    @JvmField
    var selectedOption = 1

    /** Marks the tapped option's view as the selected one among its siblings. */
    fun updateOptionIcons(view: View) {
        // A view with no ViewGroup parent leaves every selection as it was.
        val parent = view.parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            // Compares by reference, so exactly the tapped child ends up selected.
            parent.getChildAt(i).isSelected = parent.getChildAt(i) === view
        }
    }
}
