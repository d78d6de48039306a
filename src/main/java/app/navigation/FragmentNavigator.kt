/*
 * Runs fragment transactions against the host's container id. Fragments are added or replaced
 * under a tag, optionally onto the back stack, and looked up again by container.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.DocumentListFragment
import app.storage.ResultsFragment
import com.velvirel.imagetopdf.constants.Tags
import navigation.FragmentContainerHost

/** Shows fragments in the host's container, found again by their tags. */
class FragmentNavigator(private val host: FragmentContainerHost, @JvmField val fragmentManager: FragmentManager) {

    /** The fragment now in the container, or null. */
    fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentById(host.getFragmentContainer().id)

    /**
     * Puts [fragment] in the container under [tag]; [replace] swaps out the current one, and
     * [addToBackStack] lets back return to it.
     */
    fun showFragment(fragment: Fragment, replace: Boolean, addToBackStack: Boolean, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        // replace removes the fragments already in the container, while add leaves the current one
        // beneath the new one.
        if (replace) transaction.replace(host.getFragmentContainer().id, fragment, tag)
        else transaction.add(host.getFragmentContainer().id, fragment, tag)
        // The tag also names the back stack entry.
        if (addToBackStack) transaction.addToBackStack(tag)
        // commit runs later on the main thread, so getCurrentFragment can still return the old
        // fragment right after this call.
        transaction.commit()
    }

    /** The start tab: the document list, with nothing behind it on the back stack. */
    fun showDefaultFragment() {
        showFragment(DocumentListFragment(), true, false, Tags.HOME_FRAGMENT)
    }

    companion object {
        /** Opens the saved files tab, where a finished export shows. */
        @JvmStatic
        fun showOutput(navigator: FragmentNavigator) {
            // This replaces the current tab but keeps it on the back stack, so back returns to it.
            navigator.showFragment(ResultsFragment(), true, true, Tags.SAVED_FILES_FRAGMENT)
        }
    }
}
