/*
 * Keeps the state for a page-number dialog in the PDF viewer: the AlertDialog, its content view, a
 * page count and a listener that gets the chosen page index. The constructor adapts the viewer's
 * PageChangeListener into PageNumberListener through a method reference. showError and clearError
 * toggle the error on pageNumberLayout; PageNumberWatcher clears it after each edit, and
 * ActionClickListener with kind 0 calls dismissIfShowing. hideKeyboard, showError and clearError
 * each need dialogView to be assigned first, or they throw an uninitialized-property error.
 */
package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.pdfViewer.PDFViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PageNumberDialog {
    /**
     * Null until assigned; dismissIfShowing then does nothing.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public final PageNumberListener listener;
    public final Context context;
    public View dialogView;
    /**
     * Starts at -1 until a count is assigned.
     */
    public int pageCount;

    public interface PageNumberListener {
        void onPageSelected(int index);
    }


    public PageNumberDialog(PDFViewerActivity context, PDFViewerActivity.PageChangeListener changePageListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(changePageListener, "changePageListener");
        this.context = context;
        // Each onPageSelected call is forwarded to the PageChangeListener with the same index.
        this.listener = changePageListener::onPageSelected;
        this.pageCount = -1;
    }

    /**
     * Dismisses only a dialog that exists and is showing; checkNotNull always passes after the
     * null check.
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
     * Hides the soft keyboard opened for the page number field.
     */
    public final void hideKeyboard() {
        View view = dialogView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        // The service is used without a null check; the window token comes from dialogView.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The error is disabled first and then its text cleared, so the layout shows no message.
     */
    public final void clearError() {
        View view = dialogView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view.findViewById(R.id.pageNumberLayout)).setErrorEnabled(false);
        View view1 = dialogView;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view1.findViewById(R.id.pageNumberLayout)).setError(null);
    }

    /**
     * The error is enabled before the message is set so the text appears under pageNumberLayout.
     */
    public final void showError(String message) {
        View view = dialogView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view.findViewById(R.id.pageNumberLayout)).setErrorEnabled(true);
        View view1 = dialogView;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        ((TextInputLayout) view1.findViewById(R.id.pageNumberLayout)).setError(message);
    }
}
