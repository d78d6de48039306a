package app.storage

import app.database.DbHelper
import app.document.FileStorage
import app.screens.BaseViewModel2

/** View model of the saved files tab. */
class ResultsViewModel(val dbHelper: DbHelper) : BaseViewModel2() {
    lateinit var appCompatHelper: FileStorage
}
