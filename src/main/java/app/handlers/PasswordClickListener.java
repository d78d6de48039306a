/*
 * Wires the continue button of a password sheet. On each click the sheet's fields are read fresh
 * rather than copied at construction, so a listener or uri set later is still used.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.imagetopdf.R;

import app.dialogs.PdfPasswordPromptSheet;

/**
 * Continue button of the PDF password sheet: the listener gets the PDF's uri and the
 * typed password, then the sheet closes.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final PdfPasswordPromptSheet target;

    public PasswordClickListener(PdfPasswordPromptSheet target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        PdfPasswordPromptSheet sheet = this.target;
        // The field is found through the sheet's view cache, so the sheet's view must exist at
        // click time, and that id must be a TextInputEditText or the cast fails.
        String password = String.valueOf(((TextInputEditText) sheet.findCachedView(R.id.passwordField)).getText());
        PdfPasswordPromptSheet.Listener listener = sheet.listener;
        // Without a listener the typed password goes nowhere, but the sheet still closes.
        if (listener != null) {
            listener.onPasswordEntered(sheet.pdfUri, password);
        }
        sheet.dismiss();
    }
}
