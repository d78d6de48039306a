package app.edit

import app.navigation.ImageEditNavigator
import app.screens.BaseFragment

class EditFragment : BaseFragment() {
    lateinit var fragmentNavigator: ImageEditNavigator
}
