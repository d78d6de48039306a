/*
 * A Runnable that asks the input method manager to show the soft keyboard for a view. It does
 * nothing when it was built with hasFocus set to false.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Posted by the focus listeners of the password sheet and the save sheet: once the field has
 * focus, shows the soft keyboard for it.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final View view;
    public final Fragment sheet;
    public final boolean hasFocus;

    public ShowKeyboardRunnable(View view, Fragment sheet, boolean hasFocus) {
        this.view = view;
        this.sheet = sheet;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void run() {
        if (this.hasFocus) {
            try {
                // requireContext throws once the fragment is detached, which can happen between
                // posting and running. The catch turns that into a logged stack trace instead of a
                // crash.
                InputMethodManager imm = (InputMethodManager) this.sheet.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks the request as not explicitly made by the user.
                imm.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
