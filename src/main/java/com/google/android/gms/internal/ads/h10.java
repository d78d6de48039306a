package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvirel.imagetopdf.R;

import app.databinding.ProgressTextBinding;

/**
 * The app's progress dialog (kept under the name the shrinker gave it): a spinner with one line of
 * text in f, which callers set while the work runs. It cannot be cancelled by the user.
 */
public final class h10 {
    public final Context context;
    public ProgressTextBinding f;
    public AlertDialog dialog;

    public h10(Context context) {
        this.context = context;
    }

    /** Shows the dialog; it is built on the first call. */
    public final void b() {
        if (this.dialog == null) {
            this.f = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.progress_dialog_layout, null, false);
            this.dialog = new MaterialAlertDialogBuilder(this.context).setView(this.f.getRoot()).setCancelable(false).create();
        }
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /** Dismisses the dialog when it is showing. */
    public final void a() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
