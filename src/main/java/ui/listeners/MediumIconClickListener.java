package ui.listeners;

import android.view.View;

import app.dialogs2.ImageToPdfSheet;

/**
 * Quality icon of the save sheet. Kind 3 is the medium icon: quality 2, then the icons are refreshed
 * from the tapped one.
 */
public final class MediumIconClickListener implements View.OnClickListener {
    public final ImageToPdfSheet target;

    public MediumIconClickListener(ImageToPdfSheet target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ImageToPdfSheet sheet = this.target;
        sheet.quality = 2;
        sheet.updateQualityIcons(view);
    }
}
