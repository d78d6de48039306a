/*
 * On every focus change of the name field, posts a DispatchRunnable carrying the NameDialog, code
 * 3 and the view, so the work runs after the current focus event.
 */
package app.dialogs2;

import android.view.View;

import app.camera.DispatchRunnable;

/**
 * Posting instead of calling directly defers the work until the view's message queue handles it.
 */
public final class NameFocusListener implements View.OnFocusChangeListener {
    public final NameDialog owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NameDialog nameDialog = this.owner;
        view.post(new DispatchRunnable(nameDialog, 3, view));
    }

    public NameFocusListener(NameDialog owner) {
        this.owner = owner;
    }
}
