/*
 * Works only as the show listener of a BottomSheetDialog, because the cast fails for any other
 * dialog. It runs once the sheet view exists, and when that view is missing the state is left
 * unchanged.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet (the password sheet, the save sheet) fully expanded, so its form sits above
 * the keyboard.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialog) {
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
