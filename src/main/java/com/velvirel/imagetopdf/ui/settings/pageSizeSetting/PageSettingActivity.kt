package com.velvirel.imagetopdf.ui.settings.pageSizeSetting

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PageSizeAdapter
import app.camera2.ScreenActionClickListener
import app.screens.BaseActivity
import app.upgrade.UpgradeScreen
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.models.PageSize
import features.FeatureFlags
import pagesettings.ImagePositionListener
import pagesettings.PaddingInputListener
import pagesettings.PageNumberToggleListener
import pagesettings.PageSettingViewModel

/**
 * Page settings used by the PDF writer: paper size, image position, padding and page numbers
 * (page numbers for premium users only).
 */
class PageSettingActivity : BaseActivity() {
    lateinit var viewModel: PageSettingViewModel
    private var pageSizeDialog: AlertDialog? = null

    /** Stores the size tapped in the page size dialog and closes the dialog. */
    inner class PageSizeSelectionListener : PageSizeAdapter.PageSizeListener {
        override fun onPageSizeSelected(pageSize: PageSize) {
            viewModel.savePageSize(pageSize)
            findViewById<TextView>(R.id.pageSizeValue).text = pageSize.title
            pageSizeDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.injectPageSetting(this)
        setContentView(R.layout.activity_page_setting)
        val toolbar = findViewById<MaterialToolbar>(R.id.appToolbar)
        toolbar.title = getString(R.string.page_settings)
        toolbar.setNavigationIcon(R.drawable.arrow_back_white)
        toolbar.setNavigationOnClickListener { finish() }

        val settingsHelper = viewModel.getSettingsHelper()
        val pageSetting = settingsHelper.getPageSetting()
        findViewById<TextView>(R.id.pageSizeValue).text = settingsHelper.getPageSize().title
        findViewById<View>(R.id.pageSizeMenu).setOnClickListener(ScreenActionClickListener(this, 6))

        val positionDropdown = findViewById<MaterialAutoCompleteTextView>(R.id.imagePositionDropdown)
        positionDropdown.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, viewModel.imagePositionOptions))
        positionDropdown.setText(viewModel.imagePositionOptions.getOrNull(pageSetting.imagePosition), false)
        positionDropdown.onItemClickListener = ImagePositionListener(this)

        val paddingField = findViewById<EditText>(R.id.paddingField)
        paddingField.setText(pageSetting.padding.toString())
        paddingField.setOnEditorActionListener(PaddingInputListener(this))

        val pageNumberSwitch = findViewById<SwitchCompat>(R.id.pageNumberSwitch)
        pageNumberSwitch.isChecked = pageSetting.showPageNumber
        pageNumberSwitch.setOnCheckedChangeListener(PageNumberToggleListener(this))
        findViewById<View>(R.id.premiumIconForPageNumber).visibility = if (FeatureFlags.isEnabled()) View.GONE else View.VISIBLE
        // Page numbers are a premium option: for other users the switch goes back off and the
        // upgrade screen opens.
        pageNumberSwitch.setOnClickListener {
            if (!FeatureFlags.isEnabled()) {
                pageNumberSwitch.isChecked = false
                UpgradeScreen.Companion.show(this, "premium-at-page-number", -1)
            }
        }
    }

    /** Lists the page sizes, the stored one marked as selected. */
    fun showPageSizeDialog() {
        val dialogView = layoutInflater.inflate(R.layout.page_size_dialog_layout, null, false)
        val adapter = PageSizeAdapter(this, PageSizeSelectionListener())
        adapter.pageSettings = viewModel.getPageSizes()
        dialogView.findViewById<RecyclerView>(R.id.pageSizeList).adapter = adapter
        pageSizeDialog = AlertDialog.Builder(this).setView(dialogView).create()
        pageSizeDialog?.show()
    }
}
