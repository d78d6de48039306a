package app.dialogs2;

import android.widget.CompoundButton;

import app.databinding.SaveAsDialogBinding;

/**
 * Registered only for premium users. It shows or hides the password field and records whether the
 * PDF is protected.
 */
public final class SheetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageToPdfSheet owner;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int none = ImageToPdfSheet.NONE;
        ImageToPdfSheet sheet = this.owner;
        mj.k_2.f(sheet, "this$0");
        SaveAsDialogBinding binding = sheet.binding;
        if (binding != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            byte visibility = 8;
            if (isChecked) {
                visibility = 0;
            }
            binding.passwordLayout.setVisibility(visibility);
            // Focus moves to the password field only when it has just been shown.
            if (isChecked) {
               binding = sheet.binding;
                if (binding != null) {
                    binding.passwordField.requestFocus();
                }
                else {
                    mj.k_2.l("binding");
                    throw null;
                }
            }

            // isProtected always mirrors the switch, including when it is turned off.
            sheet.isProtected = isChecked;
        }
        else {
            mj.k_2.l("binding");
            throw null;
        }
    }

    public SheetCheckListener(ImageToPdfSheet owner) {
        this.owner = owner;
    }
}
