/*
 * Reads the sheet's listener and image at tap time, not at construction, so a listener set after
 * this click listener was made still gets the call.
 */
package ui.listeners;

import android.view.View;

import app.dialogs.ImageMoreOptionSheet;

/**
 * Share row of the page options sheet: the listener gets the sheet's image, then the
 * sheet closes whether or not a listener is set.
 */
public final class ShareActionClickListener implements View.OnClickListener {
    public final ImageMoreOptionSheet target;

    public ShareActionClickListener(ImageMoreOptionSheet target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ImageMoreOptionSheet sheet = this.target;
        ImageMoreOptionSheet.Listener listener = sheet.listener;
        if (listener != null) {
            listener.onShare(sheet.image);
        }
        // Dismiss comes after the callback, so the listener runs while the sheet is still shown.
        sheet.dismiss();
    }
}
