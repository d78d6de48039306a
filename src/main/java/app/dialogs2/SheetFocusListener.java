package app.dialogs2;

import android.view.View;

import app.dialogs.ShowKeyboardRunnable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Defers the sheet's name-field focus handling until after the focus change completes.
 */
public final class SheetFocusListener implements View.OnFocusChangeListener {
    public final ImageToPdfSheet owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int none = ImageToPdfSheet.NONE;
        ImageToPdfSheet sheet = this.owner;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Unlike NameFocusListener, this passes hasFocus along so the runnable knows the new focus
        // state.
        view.post(new ShowKeyboardRunnable(view, sheet, hasFocus));
    }

    public SheetFocusListener(ImageToPdfSheet owner) {
        this.owner = owner;
    }
}
