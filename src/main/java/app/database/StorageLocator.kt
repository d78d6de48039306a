/*
 * uriPrefs is built once per instance, while each fileStorage call returns a new FileStorage for
 * the same context.
 */
package app.database

import android.content.Context
import app.document.FileStorage
import app.document.UriPrefs

/** Where the app keeps its files, and the stored location of the old storage tree. */
class StorageLocator(@JvmField val context: Context) {
    val uriPrefs = UriPrefs(context)

    fun fileStorage() = FileStorage(context)
}
