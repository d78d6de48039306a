/*
 * Clears the PageNumberDialog's error after every edit, so a message from a bad entry goes away
 * while typing; the other callbacks are empty.
 */
package app.dialogs2;

import android.text.Editable;
import android.text.TextWatcher;

public final class PageNumberWatcher implements TextWatcher {
    public final PageNumberDialog dialog;

    public PageNumberWatcher(PageNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any change, including a deletion, clears the error.
        if (editable != null) {
            PageNumberDialog pageDialog = this.dialog;
            pageDialog.clearError();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
