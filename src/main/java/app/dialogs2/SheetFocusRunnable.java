package app.dialogs2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by SheetFocusListener: once the name field has focus, shows the soft keyboard for it.
 */
public final class SheetFocusRunnable implements Runnable {
    public final View view;
    public final ImageToPdfSheet sheet;
    public final boolean hasFocus;

    public SheetFocusRunnable(View view, ImageToPdfSheet sheet, boolean hasFocus) {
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
