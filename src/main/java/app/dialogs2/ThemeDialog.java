/*
 * Keeps the state of a theme-choice dialog: the AlertDialog, its content view, the listener that
 * applies dark, light or system-default themes, and a ThemeRadioListener made in the constructor.
 * ThemeRadioListener forwards each radio choice to the listener and then closes the dialog.
 */
package app.dialogs2;

import android.content.Context;
import android.view.View;

import app.settings.SupportFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeDialog {
    public androidx.appcompat.app.AlertDialog dialog;
    public final ThemeChoiceListener listener;
    public final Context context;
    public View dialogView;
    /**
     * Made once per dialog and bound to this instance, so it reads the dialog assigned later when
     * a choice is made.
     */
    public final ThemeRadioListener radioListener;


    public interface ThemeChoiceListener {
        public void selectDark();
        public void selectSystemDefault();
        public void selectLight();
    }

    public ThemeDialog(Context context, SupportFragment.ThemeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        // The given SupportFragment.ThemeListener is stored as the ThemeChoiceListener; only the
        // listener is checked for null, not the context.
        this.listener = listener;
        this.radioListener = new ThemeRadioListener(this);
    }
}
