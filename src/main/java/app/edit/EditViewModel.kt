package app.edit

import app.screens.BaseViewModel2

class EditViewModel : BaseViewModel2()
