/*
 * Keeps the state for a dialog where the user enters a name: the AlertDialog, its content view,
 * and the listener that receives the chosen name. dialog and dialogView are assigned outside this
 * class; dismissIfShowing tolerates a missing dialog, but clearError throws while dialogView is
 * unset. NameWatcher calls clearError after every edit, and NameFocusListener posts work that
 * receives this object.
 */
package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NameDialog {
    /**
     * Null until a dialog is built and assigned; dismissIfShowing then does nothing.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public final NameListener listener;
    /**
     * Must be assigned before clearError runs, or that call throws an uninitialized-property
     * error.
     */
    public View dialogView;
    public final Context context;


    public interface NameListener {
        void onNameSelected(String name);
    }


    public NameDialog(DocumentPagesActivity context, NameListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
    }

    /**
     * Dismisses only a dialog that exists and is showing; the null check above means checkNotNull
     * always passes.
     */
    public final void dismissIfShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Boolean showing;
            if (dialog != null) {
                showing = dialog.isShowing();
            } else {
                showing = null;
            }
            Intrinsics.checkNotNull(showing);
            if (showing) {
                AppCompatDialog shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    /**
     * Disabling the error and clearing its text removes the message shown under nameInputLayout.
     */
    public final void clearError() {
        View view = this.dialogView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view.findViewById(R.id.nameInputLayout)).setErrorEnabled(false);
        View view1 = this.dialogView;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view1.findViewById(R.id.nameInputLayout)).setError(null);
    }
}
