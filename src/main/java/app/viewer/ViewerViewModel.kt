package app.viewer

import app.screens.BaseViewModel2

class ViewerViewModel : BaseViewModel2()
