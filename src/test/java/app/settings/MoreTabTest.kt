/*
 * Checks the More tab of the main screen and the screens it opens. openMore starts the main screen
 * and taps the More menu; tap clicks an item and returns the class name of the screen it started.
 * Every started controller is kept, so tearDown can destroy it before the night mode is reset,
 * because a later theme change would otherwise recreate these screens. Other tests cover the theme
 * dialog and its stored choice, the language screen's back button and the privacy policy dialog in
 * About.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.velvirel.imagetopdf.ui.settings.aboutApp.AboutAppActivity
import com.velvirel.imagetopdf.ui.settings.languageSetting.AppLanguageActivity
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    /**
     * Every controller started by a test, destroyed in tearDown.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Destroyed, so a later theme change does not recreate a screen of this test. */
    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        // The list of shown screens is static, so it is cleared for the next test.
        PremiumHelper.shownScreens.clear()
        // Night mode is a process-wide setting, so it is put back to unspecified.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun openMore(): MainActivity {
        val activity = AppTestSupport.startMain().also { started.add(it) }.get()
        activity.findViewById<View>(R.id.more_menu)!!.performClick()
        idle()
        return activity
    }

    private fun MainActivity.tap(id: Int): String? {
        findViewById<View>(id)!!.performClick()
        idle()
        // Returns null when the tap started no activity.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun moreItemsOpenTheirScreens() {
        val activity = openMore()
        assertEquals(PageSettingActivity::class.java.name, activity.tap(R.id.pageSettingMenu))
        assertEquals(AppLanguageActivity::class.java.name, activity.tap(R.id.appLanguageMenu))
        assertEquals(AboutAppActivity::class.java.name, activity.tap(R.id.aboutAppMenu))
        activity.findViewById<View>(R.id.supportMenu)!!.performClick()
        val support = shadowOf(activity).nextStartedActivity
        assertEquals(PHSettingsActivity::class.java.name, support.component!!.className)
        // The support screen must get the support email string as one of its extras, whatever its
        // key.
        assertTrue(support.extras!!.keySet().map { support.extras!!.get(it) }.contains(activity.getString(R.string.ph_support_email)))
        activity.tap(R.id.rateUsMenu)
        // Rate us starts no screen; it shows the rate dialog, which is recorded with its source.
        assertEquals(listOf("rate-dialog:preferences"), PremiumHelper.shownScreens)
    }

    @Test
    fun themeDialogStoresTheChoiceAndShowsItNextTime() {
        val activity = openMore()
        activity.findViewById<View>(R.id.appThemeMenu)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Light is checked while no theme has been stored yet.
        assertTrue(dialog.findViewById<RadioButton>(R.id.appThemeLight)!!.isChecked)
        dialog.findViewById<RadioButton>(R.id.appThemeDark)!!.performClick()
        idle()
        val prefs = activity.getSharedPreferences("doc_scanner_settings_pref", Context.MODE_PRIVATE)
        // Choosing dark stores 2 under "app_theme" and switches the night mode at once.
        assertEquals(2, prefs.getInt("app_theme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)

        val again = openMore()
        again.findViewById<View>(R.id.appThemeMenu)!!.performClick()
        idle()
        // A second main screen reads the stored choice back, so dark is checked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.appThemeDark)!!.isChecked)

        // The next start applies the stored theme.
        tearDown()
        started.clear()
        // Running the application's onCreate again reads the stored theme and applies it, like a
        // new start.
        AppTestSupport.app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageScreenBackFinishes() {
        val activity = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().also { started.add(it) }.get()
        activity.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutOpensThePrivacyPolicyPage() {
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().also { started.add(it) }.get()
        activity.findViewById<View>(R.id.privacyPolicyMenu)!!.performClick()
        // The dialog is shown through the main looper, so it must be idled first.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.privacy_policy), dialog.findViewById<TextView>(R.id.header_text)!!.text.toString())
        val webView = dialog.findViewById<WebView>(R.id.info_view)!!
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).lastLoadedUrl)
        // The policy page is a bundled asset, and the check shows this asset is the right page.
        assertTrue(activity.assets.open("privacy_policy.html").bufferedReader().readText().contains("stored on your device only"))
        val progress = dialog.findViewById<View>(R.id.progressBar)!!
        assertEquals(View.VISIBLE, progress.visibility)
        // Robolectric's WebView does not load pages, so the test calls onPageFinished itself to
        // check that the progress bar is hidden.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)
        dialog.findViewById<View>(R.id.close_button)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
