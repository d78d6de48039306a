package app.dialogs;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by PasswordFocusListener: once the password field has focus, shows the soft keyboard
 * for it.
 */
public final class PasswordFocusRunnable implements Runnable {
    public final View view;
    public final PdfPasswordPromptSheet sheet;
    public final boolean hasFocus;

    public PasswordFocusRunnable(View view, PdfPasswordPromptSheet sheet, boolean hasFocus) {
        this.view = view;
        this.sheet = sheet;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void run() {
        if (this.hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) this.sheet.requireContext().getSystemService("input_method");
                imm.showSoftInput(this.view, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
