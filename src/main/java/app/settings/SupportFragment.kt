/*
 * onCreateView injects first, so the view model and navigator are ready when onViewCreated wires
 * each menu row. Rows either start screens through the navigator's activity or hand clicks to
 * listener classes given this fragment. The theme dialog saves an int under app_theme in the
 * settings store's preferences, and nightModeOf maps it to an AppCompat night mode. Reading the
 * stored value back must use the same mapping.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.helpers.DialogHelper
import app.navigation.ActivityNavigator
import app.screens.BaseFragment
import app.dialogs.ButtonClickListener
import app.dialogs2.ActionClickListener
import app.dialogs2.ThemeDialog
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.ui.settings.aboutApp.AboutAppActivity
import com.velvirel.imagetopdf.ui.settings.languageSetting.AppLanguageActivity
import imageedit.ImageEditClickListener

/**
 * The More tab (tag MORE_FRAGMENT): page settings, app theme, app language, support, rating and
 * the about screen.
 */
class SupportFragment : BaseFragment() {
    lateinit var viewModel: SettingsViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var dialogHelper: DialogHelper

    /** Built on first use, once the fragment has a context. */
    @JvmField
    val themeDialogLazy: Lazy<ThemeDialog> = lazy { ThemeDialog(requireContext(), ThemeListener()) }

    /** Stores the chosen theme (1 light, 2 dark, 3 system default) and applies it. */
    inner class ThemeListener : ThemeDialog.ThemeChoiceListener {
        override fun selectDark() {
            saveTheme(2)
        }

        override fun selectSystemDefault() {
            saveTheme(3)
        }

        override fun selectLight() {
            saveTheme(1)
        }

        private fun saveTheme(theme: Int) {
            // apply writes asynchronously, and setDefaultNightMode takes effect at once,
            // recreating started activities.
            viewModel.settingsHelper.preferences.edit().putInt("app_theme", theme).apply()
            AppCompatDelegate.setDefaultNightMode(nightModeOf(theme))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before inflation, so the lateinit fields are set before onViewCreated
        // uses them.
        injector.injectSupportFragment(this)
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.pageSettingMenu).setOnClickListener(ActionClickListener(this, 2))
        view.requireViewById<View>(R.id.appThemeMenu).setOnClickListener(ImageEditClickListener(this, 2))
        view.requireViewById<View>(R.id.appLanguageMenu).setOnClickListener {
            activityNavigator.activity.startActivity(Intent(activityNavigator.activity, AppLanguageActivity::class.java))
        }
        view.requireViewById<View>(R.id.supportMenu).setOnClickListener(ButtonClickListener(this, 4))
        view.requireViewById<View>(R.id.rateUsMenu).setOnClickListener {
            ci.j_2.a_2.a().m.f(parentFragmentManager, -1, "preferences", null)
        }
        view.requireViewById<View>(R.id.aboutAppMenu).setOnClickListener {
            activityNavigator.activity.startActivity(Intent(activityNavigator.activity, AboutAppActivity::class.java))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
        const val classInitMarker = 0

        /** The night mode of a stored app_theme: 1 light, 2 dark, 3 system default. */
        fun nightModeOf(theme: Int): Int = when (theme) {
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            3 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}
