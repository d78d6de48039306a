package ui.listeners;

import android.view.View;

import app.dialogs2.ImageToPdfSheet;

/**
 * Quality icon of the save sheet. Kind 3 is the medium icon: quality 2, then the icons are refreshed
 * from the tapped one.
 */
public final class MediumIconClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MediumIconClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageToPdfSheet sheet = (ImageToPdfSheet) this.target;
        sheet.quality = 2;
        sheet.updateQualityIcons(view);
    }
}
