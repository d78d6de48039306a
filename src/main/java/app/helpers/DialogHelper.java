/*
 * Builds and tracks an activity's dialogs. The message dialog and the progress dialog are kept in
 * fields, so each can be replaced or dismissed later. Warnings and alerts are not tracked; they
 * only report button taps to a listener. Null button labels fall back to the platform's OK and
 * Cancel strings.
 */
package app.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the screen's dialogs: a message that blocks the screen, a progress dialog, warnings with
 * confirm / dismiss, and alerts with positive / negative buttons.
 */
public final class DialogHelper {

    /**
     * Receives the two buttons of a warning: onConfirm for the positive one and onDismiss for the
     * negative one.
     */
    public interface DialogListener {
        void onConfirm();

        void onDismiss();
    }

    /**
     * Receives the buttons of showAlert. A button that is left out never calls its method.
     */
    public interface ConfirmListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public final Activity activity;
    public AlertDialog messageDialog;
    public ProgressDialog progressDialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showMessageDialog(String message, boolean cancelable) {
        // Closes any earlier message dialog first, so only one is tracked at a time.
        dismissMessageDialog();
        // Builder.show creates the dialog, displays it and returns it, and the returned dialog is
        // what gets stored.
        messageDialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable).show();
    }

    public final void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next dismiss is a no-op.
        messageDialog = null;
    }

    /** The permission the message dialog asked for was granted, so the dialog goes. */
    public final void onPermissionGranted() {
        dismissMessageDialog();
    }

    public final void showProgress(String message, boolean cancelable) {
        // Same rule as the message dialog: the previous progress dialog is closed and replaced.
        dismissProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // With cancelable false, back presses and outside taps cannot close it; only
        // dismissProgress can.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** A warning with OK / cancel: OK calls onConfirm, cancel (or back) calls onDismiss. */
    public final void showWarningDialog(String message, DialogListener listener, String positive, String negative) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive != null ? positive : activity.getString(android.R.string.ok), (d, w) -> {
                    // A null listener still shows both buttons; a tap then only closes the dialog.
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(negative != null ? negative : activity.getString(android.R.string.cancel), (d, w) -> {
                    if (listener != null) listener.onDismiss();
                })
                .show();
    }

    public final void showWarning(String message, DialogListener listener) {
        // Passes nulls, so showWarningDialog supplies the default labels.
        showWarningDialog(message, listener, null, null);
    }

    /** An alert; an empty button text leaves that button out. */
    public final void showAlert(String message, ConfirmListener listener, String positive, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        // Unlike showWarningDialog, an empty string drops the button, while null still means the
        // default label. For example, positive "" with negative null shows only a Cancel button.
        String yes = positive != null ? positive : activity.getString(android.R.string.ok);
        String no = negative != null ? negative : activity.getString(android.R.string.cancel);
        if (!yes.isEmpty()) builder.setPositiveButton(yes, (d, w) -> {
            if (listener != null) listener.onPositiveClick();
        });
        if (!no.isEmpty()) builder.setNegativeButton(no, (d, w) -> {
            if (listener != null) listener.onNegativeClick();
        });
        // With both labels empty the alert shows only its message.
        builder.show();
    }
}
