/*
 * The drawer screen's fragment. Its view model, navigator, dialog helper and permission helper are
 * lateinit fields that must be injected before any of them is read.
 */
package app.drawer

import app.document.PermissionHelper
import app.helpers.DialogHelper
import app.navigation.ActivityNavigator
import app.screens.BaseFragment

class DrawerFragment : BaseFragment() {
    lateinit var viewModel: DrawerViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var dialogHelper: DialogHelper
    lateinit var permissionHelper: PermissionHelper
}
