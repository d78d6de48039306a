package ui.listeners;

import android.view.View;

import app.dialogs2.ImageToPdfSheet;

/**
 * Quality icon of the save sheet. Kind 2 is the regular icon: quality 3, then the icons are refreshed
 * from the tapped one.
 */
public final class RegularIconClickListener implements View.OnClickListener {
    public final ImageToPdfSheet target;

    public RegularIconClickListener(ImageToPdfSheet target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ImageToPdfSheet sheet = this.target;
        sheet.quality = 3;
        sheet.updateQualityIcons(view);
    }
}
