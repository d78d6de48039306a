/*
 * Drives the pages screen's per-page menu to save or share a one-page document, and calls
 * GalleryFileSaver directly, checking where the bytes end up. SDK_INT is switched through
 * reflection to choose the route: at 35 a save inserts a pending MediaStore row, writes through
 * the resolver and then clears the pending flag, while at 28 it writes a plain file under external
 * storage. The shadow content resolver records every insert and update, and an output stream
 * registered at firstInsert captures the published bytes. Each test waits on a visible outcome,
 * such as an update, a "saved at" alert or a started activity, before asserting, because the work
 * finishes asynchronously.
 */
package app.gallery

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.document.FileStorage
import app.pdf.ExportFixtures.makeDocument
import app.pdf.ExportFixtures.startPages
import app.pdf.ExportFixtures.waitLong
import app.pdf.PageSpec
import app.result.SaveResult
import com.itextpdf.text.pdf.PdfReader
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.models.SavedFileAtGallery
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Gallery saves and the page menu's save / share: public storage through MediaStore (API 29+) or files (before). */
@RunWith(RobolectricTestRunner::class)
class GallerySaveTest {
    /**
     * Set by onePageDocument; tearDown winds it down only when a test opened a screen.
     */
    private var screen: ActivityController<DocumentPagesActivity>? = null
    /**
     * The getter fetches the shadow on each use, so it always reflects the current content
     * resolver.
     */
    private val resolver get() = shadowOf(app.contentResolver)
    /**
     * The tests register a stream at this Uri, so bytes written to the first row inserted into the
     * external files collection land in a buffer they can read back.
     */
    private val firstInsert = Uri.parse(MediaStore.Files.getContentUri("external").toString() + "/1")

    @After
    fun tearDown() {
        // Several tests lower SDK_INT, and a static field would otherwise stay lowered for later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        // runCatching makes any failure while stopping the screen get ignored, so closeAll still
        // runs.
        screen?.let { runCatching { it.pause().stop().destroy() } }
        AppTestSupport.closeAll()
    }

    private fun beforeScopedStorage() {
        // At 28 the save takes the plain-file route instead of MediaStore.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission is granted on the application and, when a screen is open, on its activity
        // too.
        screen?.let { shadowOf(it.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
    }

    /** Opens the page menu of the first page, then [menuItem], then [option] of the PDF / image sheet. */
    private fun pageMenu(menuItem: Int, option: Int): DocumentPagesActivity {
        val activity = screen!!.get()
        val list = activity.findViewById<RecyclerView>(R.id.documentPagesList)!!
        // Waits until the list has bound its single page before clicking into it.
        waitLong { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.imageMoreOptionButton)!!.performClick()
        AppTestSupport.idle()
        // The fragment tags are matched exactly as the screen sets them.
        val more = activity.supportFragmentManager.findFragmentByTag("ImageMoreOptionBottomSh") as DialogFragment
        more.requireView().findViewById<View>(menuItem)!!.performClick()
        AppTestSupport.idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SingleImageShareOptionB") as DialogFragment
        // The save sheet's rows say save, the share sheet's share.
        assertEquals(activity.getString(if (menuItem == R.id.saveImage) R.string.save_as_pdf else R.string.share_as_pdf), sheet.requireView().findViewById<TextView>(R.id.shareAsPdfOption)!!.text.toString())
        sheet.requireView().findViewById<View>(option)!!.performClick()
        return activity
    }

    /** Waits for the "file saved at" alert naming [path]; it comes after the file is written and closed. */
    private fun waitForSavedAt(path: String) = waitLong {
        // The null-safe chain yields false until a dialog with a message exists, so the wait keeps
        // polling.
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains(path) == true
    }

    /**
     * Makes a single 40 by 30 page, the size the JPEG test reads back, and opens the pages screen
     * on it.
     */
    private fun onePageDocument() = makeDocument("Page", listOf(PageSpec(40, 30, 1))).also { screen = startPages(it.first) }

    @Test
    fun pageMenuSavesAPageAsPdfThroughMediaStoreOrAsAFile() {
        onePageDocument()
        val published = ByteArrayOutputStream()
        resolver.registerOutputStream(firstInsert, published)
        pageMenu(R.id.saveImage, R.id.shareAsPdfOption)
        // The update clearing is_pending is the last step of a MediaStore save, so waiting for it
        // means the insert and the write are done.
        waitLong { resolver.updateStatements.isNotEmpty() }
        val insert = resolver.insertStatements.single().contentValues
        assertEquals("Documents/Image To PDF - DocScanner/PDF/", insert.getAsString("relative_path"))
        assertEquals("application/pdf", insert.getAsString("mime_type"))
        // The row is inserted as pending and stays hidden until the update at the end sets
        // is_pending to false.
        assertEquals(true, insert.getAsBoolean("is_pending"))
        assertEquals(false, resolver.updateStatements.single().contentValues.getAsBoolean("is_pending"))
        assertEquals(1, PdfReader(published.toByteArray()).numberOfPages)
        // The alert names the relative folder plus the display name that was inserted.
        waitForSavedAt("Documents/Image To PDF - DocScanner/PDF/" + insert.getAsString("_display_name"))

        // The same open screen is reused, now on the file route.
        beforeScopedStorage()
        pageMenu(R.id.saveImage, R.id.shareAsPdfOption)
        val folder = File(Environment.getExternalStorageDirectory(), "Image To PDF - DocScanner/PDF")
        waitForSavedAt(folder.path)
        val saved = folder.listFiles()!!.single()
        assertTrue(saved.name.startsWith("Document_") && saved.name.endsWith(".pdf"))
        assertEquals(1, PdfReader(saved.path).numberOfPages)
        // The insert count is still 1, which shows the file route never touched MediaStore.
        assertEquals(1, resolver.insertStatements.size)
    }

    @Test
    fun pageMenuSavesAPageAsJpegAsAFileOrThroughMediaStore() {
        onePageDocument()
        // Runs the routes in the reverse order of the PDF test: the file first, then MediaStore.
        beforeScopedStorage()
        pageMenu(R.id.saveImage, R.id.shareAsImageOption)
        val folder = File(Environment.getExternalStorageDirectory(), "Image To PDF - DocScanner/Images")
        waitForSavedAt(folder.path)
        val bitmap = BitmapFactory.decodeFile(folder.listFiles()!!.single().path)
        // A JPEG keeps the page's 40 by 30 pixel size.
        assertEquals(40 to 30, bitmap.width to bitmap.height)

        // The write permission granted earlier stays in place; only the SDK level changes the
        // route.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        val published = ByteArrayOutputStream()
        resolver.registerOutputStream(firstInsert, published)
        pageMenu(R.id.saveImage, R.id.shareAsImageOption)
        waitLong { resolver.updateStatements.isNotEmpty() }
        val insert = resolver.insertStatements.single().contentValues
        assertEquals("Documents/Image To PDF - DocScanner/Images/", insert.getAsString("relative_path"))
        assertEquals("image/jpeg", insert.getAsString("mime_type"))
        val bytes = published.toByteArray()
        assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }

    @Test
    fun pageMenuSharesAPageAsPdfOrImageThroughTheChooser() {
        onePageDocument()
        // Sharing opens a chooser whose EXTRA_INTENT holds the real share intent.
        val activity = pageMenu(R.id.shareImage, R.id.shareAsPdfOption)
        waitLong { shadowOf(activity).peekNextStartedActivity() != null }
        val pdfShare = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", pdfShare.type)
        val uri = pdfShare.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.velvirel.imagetopdf.fileprovider", uri.authority)
        // The shared PDF is first written into a folder under the cache directory named after the
        // package.
        val cached = File(app.cacheDir, app.packageName).listFiles()!!.single { it.name.endsWith(".pdf") }
        assertEquals(1, PdfReader(cached.path).numberOfPages)

        // Reading nextStartedActivity above consumed the PDF share, so this peek waits only for
        // the image share.
        pageMenu(R.id.shareImage, R.id.shareAsImageOption)
        waitLong { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("image/jpeg", shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun aSavedPdfIsCopiedToMediaStoreAndPublishedOnlyAfterItIsClosed() {
        // 20000 bytes of a varying pattern, so a truncated or reordered copy would not compare
        // equal.
        val pdf = File(app.filesDir, "PDF/Report.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(20000) { it.toByte() }) }
        var updatesAtClose = -1
        val published = object : ByteArrayOutputStream() {
            // Records how many updates had happened when the stream was first closed.
            override fun close() {
                if (updatesAtClose < 0) updatesAtClose = resolver.updateStatements.size
            }
        }
        resolver.registerOutputStream(firstInsert, published)
        // Called directly at the default SDK level 35, so it takes the MediaStore route.
        val result = GalleryFileSaver(app).saveFile(FileStorage.toSavedFile(pdf, 1), "Documents/Out/")
        assertEquals(SavedFileAtGallery("Report.pdf", "Documents/Out/Report.pdf"), (result as SaveResult.Success).value)
        assertEquals("application/pdf", resolver.insertStatements.single().contentValues.getAsString("mime_type"))
        assertArrayEquals(pdf.readBytes(), published.toByteArray())
        // Zero updates at close proves the bytes were flushed and closed before is_pending was
        // cleared.
        assertEquals(0, updatesAtClose)
        assertEquals(false, resolver.updateStatements.single().contentValues.getAsBoolean("is_pending"))
    }

    @Test
    fun aSavedFolderIsCopiedFileByFileEvenAnEmptyOne() {
        // At 28, a folder is copied as plain files under the target path.
        beforeScopedStorage()
        val folder = File(app.filesDir, "Images/Pages").apply { mkdirs() }
        File(folder, "01.jpg").writeBytes(ByteArray(5000) { (it * 7).toByte() })
        // An empty page is still copied and must exist with a length of zero.
        File(folder, "02.jpg").writeBytes(ByteArray(0))
        val target = File(Environment.getExternalStorageDirectory(), "Image To PDF - DocScanner/Images/Pages").path
        val result = GalleryFileSaver(app).saveFile(FileStorage.toSavedFile(folder, 2), target)
        assertEquals("Pages", (result as SaveResult.Success).value.displayName)
        assertArrayEquals(File(folder, "01.jpg").readBytes(), File(target, "01.jpg").readBytes())
        assertEquals(0L, File(target, "02.jpg").length())
        assertTrue(File(target, "02.jpg").exists())

        // A folder that is gone, or a page in it that cannot be read, is a failure.
        assertTrue(GalleryFileSaver(app).saveFile(FileStorage.toSavedFile(File(folder.parentFile, "Gone"), 2), target) is SaveResult.Failure)
        // A directory named like a page cannot be read as a file, so the next save fails.
        File(folder, "03.jpg").mkdir()
        assertTrue(GalleryFileSaver(app).saveFile(FileStorage.toSavedFile(folder, 2), target) is SaveResult.Failure)
    }
}
