/*
 * A BaseFragment holding a navigator that must be set before use; lateinit throws if it is read
 * unset.
 */
package app.pages

import app.navigation.FragmentNavigator
import app.screens.BaseFragment

class PageFragment : BaseFragment() {
    lateinit var fragmentNavigator: FragmentNavigator
}
