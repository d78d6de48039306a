/*
 * A Runnable that holds one dialog, fixed at construction, and dismisses it each time it runs.
 */
package app.listener;

import android.app.Dialog;

/**
 * Dismisses a dialog; posted to the UI thread by background work when it ends.
 */
public final class DialogDismisser implements Runnable {
    public final Dialog dialog;

    public DialogDismisser(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
