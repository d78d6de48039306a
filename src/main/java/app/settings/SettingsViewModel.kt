/*
 * settingsHelper is lateinit, so the injector must set it before SupportFragment saves a theme
 * through its preferences.
 */
package app.settings

import app.document.PageSettingsStore
import app.screens.BaseViewModel
import com.velvirel.imagetopdf.DocumentScannerApp

/** View model of the More tab: the settings store keeps the app theme beside the page settings. */
class SettingsViewModel(application: DocumentScannerApp) : BaseViewModel(application) {
    lateinit var settingsHelper: PageSettingsStore
}
