package app.drawer

import app.database.DbHelper
import app.document.FileStorage
import app.screens.BaseViewModel2

class DrawerViewModel(val dbHelper: DbHelper) : BaseViewModel2() {
    lateinit var fileHelper: FileStorage
}
