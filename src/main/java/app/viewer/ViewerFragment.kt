/*
 * A viewer screen fragment whose only state is a navigator assigned before use.
 */
package app.viewer

import app.navigation.FragmentNavigator
import app.screens.BaseFragment

class ViewerFragment : BaseFragment() {
    lateinit var fragmentNavigator: FragmentNavigator
}
