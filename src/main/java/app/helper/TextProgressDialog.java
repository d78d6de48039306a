/*
 * Wraps a non-cancelable AlertDialog that is built on first use and whose content view comes from
 * a data-binding layout. show builds it once and reuses it afterwards, and dismiss only hides it.
 * The same binding therefore stays valid across any number of show and dismiss cycles.
 */
package app.helper;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvirel.imagetopdf.R;

import app.databinding.ProgressTextBinding;

/**
 * The app's progress dialog: a spinner with one line of text in binding, which callers set while
 * the work runs. It cannot be cancelled by the user.
 */
public final class TextProgressDialog {
    public final Context context;
    public ProgressTextBinding binding;
    public AlertDialog dialog;

    public TextProgressDialog(Context context) {
        this.context = context;
    }

    /** Shows the dialog; it is built on the first call. */
    public final void show() {
        // Built lazily, so constructing the helper creates no views. Later calls reuse this dialog
        // and binding.
        if (this.dialog == null) {
            // Inflated with no parent, because the dialog takes the view as its content.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.progress_dialog_layout, null, false);
            this.dialog = new MaterialAlertDialogBuilder(this.context).setView(this.binding.getRoot()).setCancelable(false).create();
        }
        // Keeps a second call from showing a dialog that is already visible.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /** Dismisses the dialog when it is showing. */
    public final void dismiss() {
        // A dismiss before the first show does nothing, because the dialog is still null.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
