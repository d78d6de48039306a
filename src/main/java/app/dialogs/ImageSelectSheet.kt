/*
 * A bottom sheet that holds a selected image id, which starts at DEFAULT_VALUE, and closes itself
 * when an option view is clicked.
 */
package app.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of image options; picking an option records it and closes the sheet. */
class ImageSelectSheet : BottomSheetDialogFragment() {
    @JvmField
    var selectedImageId = DEFAULT_VALUE

    fun onOptionClicked(view: View) {
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
