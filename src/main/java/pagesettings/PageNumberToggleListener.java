/*
 * Saves the page-number switch state into the stored PageSetting, but only while
 * FeatureFlags.isEnabled() returns true. When the flag is off, the toggle changes the switch but
 * saves nothing.
 */
package pagesettings;

import android.widget.CompoundButton;

import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;

import app.document.PageSettingsStore;
import features.FeatureFlags;

public final class PageNumberToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PageSettingActivity activity;

    public PageNumberToggleListener(PageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PageSettingViewModel viewModel = activity.getViewModel();
        if (FeatureFlags.isEnabled()) {
            PageSettingsStore pageSettingHelper = viewModel.getSettingsHelper();
            // Fetch, modify and save, so the other saved page settings are kept.
            PageSetting setting = pageSettingHelper.getPageSetting();
            setting.setShowPageNumber(isChecked);
            pageSettingHelper.savePageSetting(setting);
        }
    }
}
