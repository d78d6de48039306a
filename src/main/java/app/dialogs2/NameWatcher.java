/*
 * Clears the NameDialog's name error after every edit, so an old message disappears as soon as the
 * user types; the other two callbacks are empty.
 */
package app.dialogs2;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameWatcher implements TextWatcher {
    public final NameDialog dialog;

    public NameWatcher(NameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // An Editable is always passed in practice, so the error is cleared on each change,
        // including deletions.
        if (editable != null) {
            NameDialog nameDialog = this.dialog;
            nameDialog.clearError();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
