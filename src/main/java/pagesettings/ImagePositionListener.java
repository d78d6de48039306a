/*
 * Handles a tap in the image-position list by reading the tapped label from the view model's
 * option list. It maps that label to an integer code, writes the code into the stored PageSetting
 * and shows a confirmation message. The click position indexes the view model's center, top,
 * bottom list, so the list shown to the user must use the same order. The view model's
 * settingsHelper must already be assigned, or getSettingsHelper throws.
 */
package pagesettings;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;

import app.document.PageSettingsStore;
import kotlin.jvm.internal.Intrinsics;
import ui.MessageUtils;

public final class ImagePositionListener implements AdapterView.OnItemClickListener {
    public final PageSettingActivity activity;

    public ImagePositionListener(PageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = activity.getViewModel().imagePositionOptions.get(position);
        PageSettingViewModel viewModel = activity.getViewModel();
        String label = viewModel.imagePositionOptions.get(position);
        PageSettingsStore pageSettingHelper = viewModel.getSettingsHelper();
        Context context = viewModel.context;
        // Map the selected label to its position code: center 0, top 1, bottom 2
        int positionCode = 0;
        // Labels are compared with the localized strings rather than trusting the index; a label
        // that matches none of the three keeps the default code 0, center.
        if (Intrinsics.areEqual(label, context.getString(R.string.image_position_center))) {
            positionCode = 0;
        } else if (Intrinsics.areEqual(label, context.getString(R.string.image_position_top))) {
            positionCode = 1;
        } else if (Intrinsics.areEqual(label, context.getString(R.string.image_position_bottom))) {
            positionCode = 2;
        }
        // Read, modify, then save, so the other fields of the stored setting keep their values.
        PageSetting setting = pageSettingHelper.getPageSetting();
        setting.setImagePosition(positionCode);
        pageSettingHelper.savePageSetting(setting);
        MessageUtils.showMessage(activity, "Image position is set to ".concat(selectedItem));
    }
}
