package app.listener;

import android.app.Dialog;

/**
 * Dismisses a dialog; posted to the UI thread by background work when it ends. kind is not read;
 * the picker's loader passes 2.
 */
public final class DialogDismisser implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public DialogDismisser(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
