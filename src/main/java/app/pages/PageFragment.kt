package app.pages

import app.navigation.ImageEditNavigator
import app.screens.BaseFragment

class PageFragment : BaseFragment() {
    lateinit var fragmentNavigator: ImageEditNavigator
}
