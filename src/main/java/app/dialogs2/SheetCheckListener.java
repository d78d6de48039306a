/*
 * Reacts to the sheet's password switch: checking it shows the password layout and moves focus to
 * the password field, and unchecking hides the layout. Either way, it records the state in
 * isProtected, which onSaveClicked reads to decide whether a password is sent. ImageToPdfSheet
 * attaches it only for premium users.
 */
package app.dialogs2;

import android.view.View;
import android.widget.CompoundButton;

import app.databinding.SaveAsDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SheetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageToPdfSheet owner;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ImageToPdfSheet sheet = this.owner;
        SaveAsDialogBinding binding = sheet.binding;
        if (binding != null) {
            // GONE when unchecked and VISIBLE when checked.
            int visibility = View.GONE;
            if (isChecked) {
                visibility = View.VISIBLE;
            }
            binding.passwordLayout.setVisibility(visibility);
            if (isChecked) {
               binding = sheet.binding;
                if (binding != null) {
                    // Focus moves to the password field only when it was just shown.
                    binding.passwordField.requestFocus();
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }

            // Written after the UI update; onSaveClicked reads it at save time.
            sheet.isProtected = isChecked;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public SheetCheckListener(ImageToPdfSheet owner) {
        this.owner = owner;
    }
}
