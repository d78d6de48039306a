package app.viewer

import app.navigation.ImageEditNavigator
import app.screens.BaseFragment

class ViewerFragment : BaseFragment() {
    lateinit var fragmentNavigator: ImageEditNavigator
}
