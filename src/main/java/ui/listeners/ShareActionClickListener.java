package ui.listeners;

import android.view.View;

import app.dialogs.ImageMoreOptionSheet;

/**
 * Share row of the page options sheet (kind 2): the listener gets the sheet's image, then the
 * sheet closes whether or not a listener is set.
 */
public final class ShareActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ShareActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageMoreOptionSheet sheet = (ImageMoreOptionSheet) this.target;
        ImageMoreOptionSheet.Listener listener = sheet.listener;
        if (listener != null) {
            listener.onShare(sheet.image);
        }
        sheet.dismiss();
    }
}
