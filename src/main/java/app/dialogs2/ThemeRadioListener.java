/*
 * Turns a radio selection in the theme dialog into a single call on the owner's
 * ThemeChoiceListener: dark, light or system default, matched by radio id. After a matched choice,
 * it dismisses the dialog if it is showing. An unrecognized id returns early, with no call and no
 * dismissal.
 */
package app.dialogs2;

import android.app.Dialog;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.velvirel.imagetopdf.R;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeDialog owner;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ThemeDialog themeDialog = owner;
        ThemeDialog.ThemeChoiceListener choiceListener = themeDialog.listener;
        if (checkedId != R.id.appThemeDark) {
            if (checkedId != R.id.appThemeLight) {
                if (checkedId != R.id.appThemeSystemDefault) {
                    // Unknown ids leave the dialog open.
                    return;
                }
                else {
                    choiceListener.selectSystemDefault();
                }
            }
            else {
                choiceListener.selectLight();
            }
        }
        else {
            choiceListener.selectDark();
        }
        // The dialog is closed only after a theme callback has run, and only if one is assigned
        // and showing.
        Dialog dialog = themeDialog.dialog;
        if (dialog != null) {
            Boolean showing = dialog.isShowing();
            if (showing) {
                AppCompatDialog shownDialog = themeDialog.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    public ThemeRadioListener(ThemeDialog themeDialog) {
        this.owner = themeDialog;
    }
}
