/*
 * Validates the padding field when the keyboard's Done action fires and saves an accepted value
 * into the stored PageSetting. Empty or non-integer text shows the invalid-value message, and
 * integers outside 0 to 100 show the range error. Only an in-range integer is written through the
 * settings store. Every path returns false, so the editor's default handling of the action still
 * runs.
 */
package pagesettings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;

import app.document.PageSettingsStore;
import ui.MessageUtils;

public final class PaddingInputListener implements TextView.OnEditorActionListener {
    public final PageSettingActivity activity;

    public PaddingInputListener(PageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String errMsg;
        // Other editor actions, such as Next, fall through untouched and return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String padding = v.getText().toString();
            boolean hasText = padding.length() > 0;
            if (!hasText) {
                errMsg = activity.getString(R.string.invalid_padding_value);
                MessageUtils.showMessage(activity, errMsg);
            } else {
                try {
                    // parseInt throws NumberFormatException for text like "abc" or "5.5" and for
                    // numbers beyond int range, such as "99999999999"; the catch below reports
                    // those as invalid values.
                    int paperPadding = Integer.parseInt(padding);
                    boolean inRange = false;
                    // The bounds are inclusive 0 to 100: "100" is saved, while "101" and "-1"
                    // parse but show the range error.
                    if (paperPadding >= 0 && paperPadding < 101) {
                        inRange = true;
                    }
                    if (inRange) {
                        PageSettingViewModel viewModel = activity.getViewModel();
                        PageSettingsStore settingsStore = viewModel.getSettingsHelper();
                        PageSetting pageSetting = settingsStore.getPageSetting();
                        // Only padding changes; the rest of the fetched setting is saved back
                        // unchanged.
                        pageSetting.setPadding(paperPadding);
                        settingsStore.savePageSetting(pageSetting);
                    } else {
                        errMsg = activity.getString(R.string.invalid_padding_range_value);
                        MessageUtils.showErrorMessage(activity, errMsg);
                    }
                } catch (Exception e) {
                    errMsg = activity.getString(R.string.invalid_padding_value);
                    MessageUtils.showMessage(activity, errMsg);
                }
            }
        }
        return false;
    }
}
