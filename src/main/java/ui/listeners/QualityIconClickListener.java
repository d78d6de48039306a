/*
 * One listener per icon, each fixed to its quality at construction.
 */
package ui.listeners;

import android.view.View;

import app.dialogs2.ImageToPdfSheet;

/**
 * Quality icon of the save sheet: sets the icon's quality (2 medium, 3 regular, 4 max), then the
 * icons are refreshed from the tapped one.
 */
public final class QualityIconClickListener implements View.OnClickListener {
    public final ImageToPdfSheet target;
    public final int quality;

    public QualityIconClickListener(ImageToPdfSheet target, int quality) {
        this.target = target;
        this.quality = quality;
    }

    @Override
    public final void onClick(View view) {
        ImageToPdfSheet sheet = this.target;
        // The quality is stored before updateQualityIcons runs, so the refresh already sees the
        // new value.
        sheet.quality = quality;
        sheet.updateQualityIcons(view);
    }
}
