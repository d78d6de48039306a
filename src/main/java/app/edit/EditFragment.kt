/*
 * The edit screen's fragment; its navigator is injected after creation as a lateinit field.
 */
package app.edit

import app.navigation.FragmentNavigator
import app.screens.BaseFragment

class EditFragment : BaseFragment() {
    lateinit var fragmentNavigator: FragmentNavigator
}
