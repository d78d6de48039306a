/*
 * Edits the stored page settings. onCreate reads PageSettingsStore through the view model to fill
 * the size label, the position dropdown, the padding field and the page-number switch, and hands
 * each control to a listener class built with this activity. showPageSizeDialog lists the sizes; a
 * tap reaches PageSizeSelectionListener, which saves the size, updates the label and closes the
 * dialog held in pageSizeDialog. FeatureFlags.isEnabled() decides whether the page-number option
 * is free to use.
 */
package com.velvirel.imagetopdf.ui.settings.pageSizeSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.models.PageSize;

import app.adapters.PageSizeAdapter;
import app.camera2.ScreenActionClickListener;
import app.document.PageSettingsStore;
import app.screens.BaseActivity;
import app.upgrade.UpgradeScreen;
import features.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import pagesettings.ImagePositionListener;
import pagesettings.PaddingInputListener;
import pagesettings.PageNumberToggleListener;
import pagesettings.PageSettingViewModel;

/**
 * Page settings used by the PDF writer: paper size, image position, padding and page numbers
 * (page numbers for premium users only).
 */
public final class PageSettingActivity extends BaseActivity {
    public PageSettingViewModel viewModel;
    /**
     * Kept so the selection listener can close it; each showPageSizeDialog call replaces it.
     */
    public AlertDialog pageSizeDialog;

    /** Stores the size tapped in the page size dialog and closes the dialog. */
    public final class PageSizeSelectionListener implements PageSizeAdapter.PageSizeListener {
        @Override
        public void onPageSizeSelected(PageSize pageSize) {
            getViewModel().savePageSize(pageSize);
            ((TextView) findViewById(R.id.pageSizeValue)).setText(pageSize.getTitle());
            // Null only when no dialog has been shown yet.
            if (pageSizeDialog != null) {
                pageSizeDialog.dismiss();
            }
        }
    }

    public final PageSettingViewModel getViewModel() {
        PageSettingViewModel pageSettingViewModel = this.viewModel;
        if (pageSettingViewModel != null) {
            return pageSettingViewModel;
        }
        // Throws UninitializedPropertyAccessException when called before injection, just as a
        // Kotlin lateinit read does; the throw after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any getViewModel call below.
        getInjector().injectPageSetting(this);
        setContentView(R.layout.activity_page_setting);
        MaterialToolbar toolbar = findViewById(R.id.appToolbar);
        toolbar.setTitle(getString(R.string.page_settings));
        toolbar.setNavigationIcon(R.drawable.arrow_back_white);
        toolbar.setNavigationOnClickListener(v -> finish());

        PageSettingsStore settingsHelper = getViewModel().getSettingsHelper();
        // Settings are read once here, so the controls start from the stored values.
        PageSetting pageSetting = settingsHelper.getPageSetting();
        ((TextView) findViewById(R.id.pageSizeValue)).setText(settingsHelper.getPageSize().getTitle());
        findViewById(R.id.pageSizeMenu).setOnClickListener(new ScreenActionClickListener(this, 6));

        MaterialAutoCompleteTextView positionDropdown = findViewById(R.id.imagePositionDropdown);
        positionDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getViewModel().imagePositionOptions));
        // A stored index out of range leaves the dropdown text empty; with three options, for
        // example, -1 or 3 shows nothing.
        if (pageSetting.getImagePosition() >= 0 && pageSetting.getImagePosition() < getViewModel().imagePositionOptions.size()) {
            // Passing false sets the text without filtering, so the option list does not pop open.
            positionDropdown.setText(getViewModel().imagePositionOptions.get(pageSetting.getImagePosition()), false);
        }
        positionDropdown.setOnItemClickListener(new ImagePositionListener(this));

        EditText paddingField = findViewById(R.id.paddingField);
        paddingField.setText(String.valueOf(pageSetting.getPadding()));
        // The field is handed over only on an editor action such as Done, not on each keystroke.
        paddingField.setOnEditorActionListener(new PaddingInputListener(this));

        SwitchCompat pageNumberSwitch = findViewById(R.id.pageNumberSwitch);
        // The checked state is set before the change listener is attached, so loading it does not
        // fire that listener.
        pageNumberSwitch.setChecked(pageSetting.getShowPageNumber());
        pageNumberSwitch.setOnCheckedChangeListener(new PageNumberToggleListener(this));
        // The flag is read once, so the icon keeps its state while the screen stays open.
        findViewById(R.id.premiumIconForPageNumber).setVisibility(FeatureFlags.isEnabled() ? View.GONE : View.VISIBLE);
        // Page numbers are a premium option: for other users the switch goes back off and the
        // upgrade screen opens.
        pageNumberSwitch.setOnClickListener(v -> {
            if (!FeatureFlags.isEnabled()) {
                // A click on the switch comes after the toggle, so for a non-premium user the
                // change listener first sees it turn on and then sees it turn off here.
                pageNumberSwitch.setChecked(false);
                UpgradeScreen.Companion.show(this, "premium-at-page-number", -1);
            }
        });
    }

    /** Lists the page sizes, the stored one marked as selected. */
    public final void showPageSizeDialog() {
        // Each call inflates a new view and a new adapter.
        View dialogView = getLayoutInflater().inflate(R.layout.page_size_dialog_layout, null, false);
        PageSizeAdapter adapter = new PageSizeAdapter(this, new PageSizeSelectionListener());
        // The sizes come from the view model each time the dialog opens.
        adapter.pageSizes = getViewModel().getPageSizes();
        ((RecyclerView) dialogView.findViewById(R.id.pageSizeList)).setAdapter(adapter);
        // Replaces any earlier reference, so the selection listener always closes the dialog
        // opened last.
        pageSizeDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        pageSizeDialog.show();
    }
}
