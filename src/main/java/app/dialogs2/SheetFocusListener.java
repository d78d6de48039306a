/*
 * On each focus change of the sheet's name field, posts a ShowKeyboardRunnable with the view, the
 * sheet and the focus state, so it runs after the focus event.
 */
package app.dialogs2;

import android.view.View;

import app.dialogs.ShowKeyboardRunnable;

public final class SheetFocusListener implements View.OnFocusChangeListener {
    public final ImageToPdfSheet owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ImageToPdfSheet sheet = this.owner;
        view.post(new ShowKeyboardRunnable(view, sheet, hasFocus));
    }

    public SheetFocusListener(ImageToPdfSheet owner) {
        this.owner = owner;
    }
}
