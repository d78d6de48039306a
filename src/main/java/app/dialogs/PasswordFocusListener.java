package app.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The focus change is not handled inline. View.post queues the work on the UI thread, so it runs
 * after the current focus event has finished.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final PdfPasswordPromptSheet owner;

    public PasswordFocusListener(PdfPasswordPromptSheet pdfPasswordPromptSheet) {
        this.owner = pdfPasswordPromptSheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int sheetDefault = PdfPasswordPromptSheet.DEFAULT_VALUE;
        PdfPasswordPromptSheet pdfPasswordPromptSheet = this.owner;
        Intrinsics.checkNotNullParameter(pdfPasswordPromptSheet, "this$0");
        view.post(new ShowKeyboardRunnable(view, pdfPasswordPromptSheet, hasFocus));
    }
}
