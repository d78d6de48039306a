package app.drawer

import app.database.DbHelper
import app.document.FileStorage
import app.screens.MainScopeViewModel

class DrawerViewModel(val dbHelper: DbHelper) : MainScopeViewModel() {
    lateinit var fileHelper: FileStorage
}
