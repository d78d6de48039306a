/*
 * A sub-page fragment whose only state is a navigator assigned from outside before use.
 */
package app.subpages

import app.navigation.FragmentNavigator
import app.screens.BaseFragment

/** A page shown inside another's child fragment container; its back button pops that back stack. */
class SubPageFragment : BaseFragment() {
    lateinit var fragmentNavigator: FragmentNavigator
}
