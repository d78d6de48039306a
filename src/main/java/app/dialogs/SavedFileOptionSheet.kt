/*
 * Builds the option sheet of a saved file from its layout. The title shows the file's display
 * name, and each option view gets a click listener that is given this sheet and a small number.
 * savedFile and onOptionSelected both live on that sheet. savedFile must be set before the view is
 * created; otherwise the title gets null and shows no text.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.camera2.DialogActionClickListener
import app.camera2.MultiActionClickListener
import app.camera2.NavigationClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.models.SavedFile

/**
 * The options of one saved PDF or image folder. Each option reports the file and its option code
 * (a folder's codes differ from a PDF's) to onOptionSelected and closes the sheet.
 */
class SavedFileOptionSheet : BottomSheetDialogFragment() {
    @JvmField
    var savedFile: SavedFile? = null

    /**
     * Defaults to a no-op, so a sheet with no handler set can still be clicked without failing.
     */
    var onOptionSelected: (SavedFile?, Int) -> Unit = { _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.saved_file_option_layout, container, false)
        // requireViewById throws if the id is not in the inflated layout, instead of returning
        // null.
        ViewCompat.requireViewById<TextView>(view, R.id.savedFileOptionTitle).text = savedFile?.displayName
        // Share (7 / 2), save to gallery (6 / 3), delete (9 / 8): folder / PDF codes.
        ViewCompat.requireViewById<View>(view, R.id.shareFileOption).setOnClickListener(MultiActionClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.saveFileOption).setOnClickListener(NavigationClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.deleteFileOption).setOnClickListener(DialogActionClickListener(this, 2))
        return view
    }
}
