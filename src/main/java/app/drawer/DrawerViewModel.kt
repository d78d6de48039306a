/*
 * The drawer's view model. It is built with a StorageLocator, and its FileStorage is set after
 * construction.
 */
package app.drawer

import app.database.StorageLocator
import app.document.FileStorage
import app.screens.MainScopeViewModel

class DrawerViewModel(val storageLocator: StorageLocator) : MainScopeViewModel() {
    lateinit var fileHelper: FileStorage
}
