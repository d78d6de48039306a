package app.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/**
 * A preference page of the premium helper's settings screen. A click on its preference
 * (ListenerDispatcher.onPreferenceClick) launches PreferenceClickTask on this fragment's
 * lifecycleScope.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
