package app.dialogs2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.SaveAsDialogBinding;

/**
 * Only b reacts. a and c leave the sheet unchanged.
 */
public final class SheetTabListener implements TabLayout.d_2 {
    public final ImageToPdfSheet sheet;
    @Override
    public final void a(TabLayout.g_2 tab) {
        mj.k_2.f(tab, "tab");
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        mj.k_2.f(tab, "tab");
        byte hidden = 8;
        byte selected = 1;
        int position = tab.d;
        ImageToPdfSheet owner = this.sheet;
        // Position 0 shows the password switch and premium icon. Position 1 hides those plus the
        // password field. Other positions change no views.
        if (position != 0) {
            if (position != selected) {
               int none = ImageToPdfSheet.NONE;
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
                            binding.premiumIcon.setVisibility(hidden);
                        } else {
                            mj.k_2.l("binding");
                            throw null;
                        }
                    } else {
                        mj.k_2.l("binding");
                        throw null;
                    }
                } else {
                    mj.k_2.l("binding");
                    throw null;
                }
            }
        } else {
            SaveAsDialogBinding binding = owner.binding;
            if (binding != null) {
                binding.passwordSwitch.setVisibility(0);
                binding = owner.binding;
                if (binding != null) {
                    binding.premiumIcon.setVisibility(0);
                } else {
                    mj.k_2.l("binding");
                    throw null;
                }
            } else {
                mj.k_2.l("binding");
                throw null;
            }
        }

         // Example: position 0 stores 1, and positions 1 or higher store 2. This matches the
         // constructor's default of 1.
         if (tab.d != 0) {
            selected = 2;
        }
        owner.selectedTab = selected;
        return;

    }

    @Override
    public final void c(TabLayout.g_2 tab) {
    }


    public SheetTabListener(ImageToPdfSheet sheet) {
        this.sheet = sheet;
    }
}
