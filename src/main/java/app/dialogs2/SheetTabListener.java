/*
 * Reacts when a tab of the sheet's save-as TabLayout is selected: it updates which password
 * controls are visible and records the choice in selectedTab. Position 0 shows the password switch
 * and premium icon. Position 1 hides the switch, the password layout and the premium icon. Other
 * positions leave visibility unchanged. selectedTab becomes 1 for position 0 and 2 for every other
 * position; for example, position 1 gives 2, and so would a position of 3.
 */
package app.dialogs2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.databinding.SaveAsDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only onTabSelected reacts. onTabReselected and onTabUnselected leave the sheet unchanged.
 */
public final class SheetTabListener implements TabLayout.OnTabSelectedListener {
    public final ImageToPdfSheet sheet;
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int hidden = View.GONE;
        // Used twice: first as the position compared against, then as the tab code stored on the
        // sheet.
        byte selected = 1;
        int position = tab.getPosition();
        ImageToPdfSheet owner = this.sheet;
        if (position != 0) {
            if (position != selected) {
               // Positions other than 0 and 1 change no views.
               owner.getClass();
            }
            else {
                SaveAsDialogBinding binding = owner.binding;
                if (binding != null) {
                    binding.passwordSwitch.setVisibility(hidden);
                    binding = owner.binding;
                    if (binding != null) {
                        binding.passwordLayout.setVisibility(hidden);
                        binding = owner.binding;
                        if (binding != null) {
                            // The password layout is hidden only here; selecting position 0 does
                            // not show it again, and that is left to the switch listener.
                            binding.premiumIcon.setVisibility(hidden);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            SaveAsDialogBinding binding = owner.binding;
            if (binding != null) {
                binding.passwordSwitch.setVisibility(View.VISIBLE);
                binding = owner.binding;
                if (binding != null) {
                    binding.premiumIcon.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

         // Position 0 keeps code 1; every other position stores 2, which onSaveClicked passes as
         // the tab.
         if (tab.getPosition() != 0) {
            selected = 2;
        }
        owner.selectedTab = selected;
        return;

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }


    public SheetTabListener(ImageToPdfSheet sheet) {
        this.sheet = sheet;
    }
}
