package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.w_2;

import com.google.android.material.textfield.TextInputLayout;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * The owner of a rename dialog. dialog and dialogView are assigned after construction.
 */
public final class NameDialog {
    public androidx.appcompat.app.f_2 dialog;
    public final NameListener listener;
    public View dialogView;
    public final Context context;


    public interface NameListener {
        void onNameSelected(String name);
    }


    public NameDialog(DocumentPagesActivity context, DocumentPagesActivity.RenameListener listener) {
        mj.k_2.f(context, "context");
        mj.k_2.f(listener, "listener");
        this.context = context;
        this.listener = listener;
    }

    /**
     * A no-op when the dialog was never built or is already hidden, so it can be called more than
     * once.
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
            mj.k_2.c(showing);
            if (showing) {
                w_2 shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    /**
     * dialogView must be assigned first. Otherwise this throws instead of clearing the name
     * layout's error.
     */
    public final void clearError() {
        View view = this.dialogView;
        if (view == null) {
            mj.k_2.l("dialogView");
            throw null;
        }
        ((TextInputLayout) view.findViewById(R.id.nameInputLayout)).setErrorEnabled(false);
        View view1 = this.dialogView;
        if (view1 == null) {
            mj.k_2.l("dialogView");
            throw null;
        }
        ((TextInputLayout) view1.findViewById(R.id.nameInputLayout)).setError(null);
    }
}
