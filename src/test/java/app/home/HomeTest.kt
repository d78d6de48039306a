/*
 * Drives the main screen against the app's real database. Documents are inserted through the DAO,
 * each with a one-byte page file in its own folder. The tests then start the activity, wait for
 * the list, click rows, use the selection action mode and check which activities were started. Two
 * tests seed shared preferences with a storage tree URI and expect startup to migrate or drop it
 * and then blank the preference. TreeProvider serves a document tree from the cache directory for
 * that migration. Every test ends with AppTestSupport.closeAll.
 */
package app.home

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so the database is looked up from the provider on every use rather than once when
     * the test instance is built.
     */
    private val db get() = app.appComponent.databaseProvider.get()

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /**
     * Makes filesDir/<title> with a one-byte 1.jpg so the folder is not empty, then inserts the
     * row. The id returned by the DAO is stored on the object so tests can compare it with intent
     * extras and lookups. For example, addDocument("Older", 1000L) gives the folder filesDir/Older
     * with modified time 1000.
     */
    private fun addDocument(title: String, modified: Long): Document = runBlocking {
        val folder = File(app.filesDir, title).apply { mkdirs() }
        File(folder, "1.jpg").writeBytes(byteArrayOf(1))
        val document = Document(folder.path, title, modified)
        document.id = db.documentDao().insert(document)
        document
    }

    /**
     * The cast throws if any other fragment is current, which fails the test at once.
     */
    private fun MainActivity.home() = fragmentNavigator.getCurrentFragment() as DocumentListFragment

    /**
     * The !! fails the test immediately if the current layout has no documentList view.
     */
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.documentList)!!

    @Test
    fun listShowsDocumentsNewestFirstOrTheEmptyView() {
        val activity = AppTestSupport.startMain().get()
        // The database starts empty here, so the nothing-found view must appear and the list must
        // be hidden.
        waitFor { activity.findViewById<View>(R.id.nothingFoundView)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.list().visibility)

        // The rows are inserted after the activity has started, so the list has to pick them up
        // without a restart. The 2000 timestamp must sort above the 1000 one.
        addDocument("Older", 1000L)
        addDocument("Newer", 2000L)
        waitFor { activity.home().adapter.itemCount == 2 }
        assertEquals(listOf("Newer", "Older"), activity.home().adapter.documents.map { it.title })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nothingFoundView)!!.visibility)
        assertEquals(View.VISIBLE, activity.list().visibility)
    }

    @Test
    fun tappingADocumentOpensItsPages() {
        val document = addDocument("Scan", 1000L)
        val activity = AppTestSupport.startMain().get()
        // Rows are laid out after the load finishes, so the test waits for the child to exist
        // before clicking it.
        waitFor { activity.list().childCount == 1 }
        activity.list().getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentPagesActivity::class.java.name, started.component!!.className)
        // The default -1 makes an absent extra fail the comparison with the inserted id.
        assertEquals(document.id, started.getLongExtra("document_id", -1))
    }

    @Test
    fun selectAllAndDeleteRemovesTheDocumentsAndTheirFolders() {
        val first = addDocument("A", 1000L)
        addDocument("B", 2000L)
        val activity = AppTestSupport.startMain().get()
        waitFor { activity.list().childCount == 2 }
        // A long click starts the selection action mode. Its menu items are then triggered by id,
        // not by clicking toolbar views.
        activity.list().getChildAt(0).performLongClick()
        val home = activity.home()
        assertTrue(home.actionMode != null)
        home.actionMode!!.menu.performIdentifierAction(R.id.select_all_menu, 0)
        home.actionMode!!.menu.performIdentifierAction(R.id.delete_menu, 0)
        // The test polls until both the row is gone and the action mode has closed. The DAO lookup
        // runs in runBlocking inside each poll.
        waitFor { runBlocking { db.documentDao().getDocumentById(first.id) } == null && home.actionMode == null }
        waitFor { activity.findViewById<View>(R.id.nothingFoundView)!!.visibility == View.VISIBLE }
        // Deleting must also remove the document's folder from disk, not only its row.
        assertFalse(File(first.path).exists())
        // The progress dialog reference must be cleared once the delete has finished.
        assertNull(home.progressHelper.progressDialog)
    }

    @Test
    fun cameraAndGalleryButtonsOpenTheirScreens() {
        val activity = AppTestSupport.startMain().get()
        activity.findViewById<View>(R.id.cameraMenu)!!.performClick()
        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera is opened with the action that starts a new document.
        assertEquals("create_new_document", camera.action)
        activity.findViewById<View>(R.id.galleryMenu)!!.performClick()
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeStartClearsTheCache() {
        // The file sits at cacheDir/<packageName>/shared.pdf. The test passes only once startup
        // has deleted it.
        val cached = File(app.cacheDir, app.packageName + File.separator + "shared.pdf")
        cached.parentFile!!.mkdirs()
        cached.writeText("x")
        AppTestSupport.startMain()
        waitFor { !cached.exists() }
    }

    @Test
    fun storageMigrationCopiesEachOldFolderIntoOneFolder() {
        // The tree holds cache/tree/Output/Holiday with two images, and cache/tree/Output/Trip
        // with one file named unnamed, which TreeProvider reports without a display name.
        val old = File(app.cacheDir, "tree/Output/Holiday").apply { mkdirs() }
        File(old, "a.jpg").writeText("a")
        File(old, "b.jpg").writeText("b")
        val kept = File(app.cacheDir, "tree/Output/Trip").apply { mkdirs() }
        File(kept, "unnamed").writeText("c")
        // The provider is registered under the same authority as the stored URI, whose tree
        // document id "tree" maps to cacheDir/tree.
        Robolectric.setupContentProvider(TreeProvider::class.java, "docs.test")
        val prefs = app.getSharedPreferences("doc_scanner_pref", Context.MODE_PRIVATE)
        prefs.edit().putString("persistable_storage_uri", "content://docs.test/tree/tree").apply()
        AppTestSupport.startMain()
        // An empty preference is the only completion signal the test waits on.
        waitFor { prefs.getString("persistable_storage_uri", "") == "" }
        // Filtering on the prefix, not the exact name, means a second, suffixed copy would also be
        // counted and fail the single-name check.
        val folders = File(app.filesDir, "Images").listFiles()!!.filter { it.name.startsWith("Holiday") }
        assertEquals(listOf("Holiday"), folders.map { it.name })
        assertEquals(setOf("a.jpg", "b.jpg"), folders[0].list()!!.toSet())
        // The source folder is removed through the provider's call method after copying.
        assertFalse(old.exists())
        // A file without a name is not copied, so its folder stays.
        assertTrue(File(kept, "unnamed").exists())
    }

    @Test
    fun storageMigrationShowsTheMessageAndClearsTheOldLocation() {
        val prefs = app.getSharedPreferences("doc_scanner_pref", Context.MODE_PRIVATE)
        // No provider is registered for this authority in this test, so the migration has no tree
        // to read. The message must still show, and the preference must still be cleared.
        prefs.edit().putString("persistable_storage_uri", "content://com.example.docs/tree/root").apply()
        AppTestSupport.startMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.storage_migration_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        waitFor { prefs.getString("persistable_storage_uri", "") == "" && !dialog.isShowing }
        // Runs the main-looper tasks that are still pending before teardown.
        idle()
    }
}

/** A document tree over the folder cache/tree (ids are paths below the cache), as a storage app serves one. */
class TreeProvider : ContentProvider() {
    /**
     * Document ids are relative paths below the cache directory, so the id "tree/Output" is the
     * folder cacheDir/tree/Output.
     */
    private fun file(id: String) = File(context!!.cacheDir, id)

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val id = uri.pathSegments[3]
        val cursor = MatrixCursor(projection)
        // A child row carries one value: the parent id plus the child's name, for example
        // tree/Output/Holiday.
        if (uri.pathSegments.last() == "children") file(id).list()!!.forEach { cursor.addRow(arrayOf<Any>("$id/$it")) }
        else cursor.addRow(projection!!.map {
            when (it) {
                // A file named unnamed gets a null display name, which the migration test uses to
                // check that such a file is skipped.
                DocumentsContract.Document.COLUMN_DISPLAY_NAME -> file(id).name.takeIf { it != "unnamed" }
                // Directories report the directory MIME type, and every other file is reported as
                // image/jpeg whatever its name.
                DocumentsContract.Document.COLUMN_MIME_TYPE -> if (file(id).isDirectory) DocumentsContract.Document.MIME_TYPE_DIR else "image/jpeg"
                else -> null
            }
        }.toTypedArray())
        return cursor
    }
    /**
     * The file is always opened read-only, whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Every call is treated as a delete of the document in EXTRA_URI, which is the extra
     * DocumentsContract.deleteDocument passes. The delete is recursive, so a folder goes with its
     * contents.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        file(DocumentsContract.getDocumentId(extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!)).deleteRecursively()
        return null
    }
    /**
     * Type lookup, insert, update and delete do nothing here.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
