/*
 * Forwards each focus change of the password field to a ShowKeyboardRunnable posted on the view,
 * so it runs after the current event.
 */
package app.dialogs;

import android.view.View;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final PdfPasswordPromptSheet owner;

    public PasswordFocusListener(PdfPasswordPromptSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        view.post(new ShowKeyboardRunnable(view, this.owner, hasFocus));
    }
}
