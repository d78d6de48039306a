package app.dialogs2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Calls the sheet's clearNameError after every edit of the name field, removing the empty-name
 * error once typing starts; the other two callbacks are empty.
 */
public final class SheetNameWatcher implements TextWatcher {
    public final ImageToPdfSheet sheet;

    @Override
    public final void afterTextChanged(Editable editable) {
        // Every change, including clearing the text, removes the error.
        if (editable != null) {
            ImageToPdfSheet owner = this.sheet;
            owner.clearNameError();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }


    public SheetNameWatcher(ImageToPdfSheet sheet) {
        this.sheet = sheet;
    }
}
