/*
 * Hosts an empty preference screen and exposes a host accessor and a permission launcher for
 * callbacks built elsewhere.
 */
package app.settings

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceFragmentCompat

/**
 * A preference page of the premium helper's settings screen. A click on its preference
 * (ListenerDispatcher.onPreferenceClick) launches PreferenceClickTask on this fragment's
 * lifecycleScope.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /** The settings host, when this page is shown in it (read by DelegatingCallback's preference click). */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    /** Asks for the permission the host names in launchInput (DelegatingCallback's preference click). */
    val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty; no preferences are added here.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }
}
