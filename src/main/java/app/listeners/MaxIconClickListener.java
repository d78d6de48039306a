package app.listeners;

import android.view.View;

import app.dialogs2.ImageToPdfSheet;

/**
 * Quality icon of the save sheet. Kind 2 is the max icon: quality 4, then the icons are
 * refreshed from the tapped one.
 */
public final class MaxIconClickListener implements View.OnClickListener {
    public final ImageToPdfSheet target;

    public MaxIconClickListener(ImageToPdfSheet target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ImageToPdfSheet sheet = this.target;
        sheet.quality = 4;
        sheet.updateQualityIcons(view);
    }
}
