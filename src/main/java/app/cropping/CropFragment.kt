/*
 * A fragment with three lateinit dependencies; reading any of them before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.cropping

import app.helpers.DialogHelper
import app.navigation.ActivityNavigator
import app.screens.BaseFragment

class CropFragment : BaseFragment() {
    lateinit var viewModel: CropViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var dialogHelper: DialogHelper
}
