/*
 * Checks the Saved files tab from list to viewer and file options. save makes a real PDF or image
 * folder through the export service from grey JPEG pages. openSavedFiles opens the tab, and
 * openRow taps the only row and starts the screen it asks for. The viewer helpers read the page
 * label, run the go-to-page dialog and find the password sheet. The tests cover the list and empty
 * view, the PDF viewer with paging and passwords, the image gallery, and sharing, saving to the
 * gallery and deleting. tearDown closes everything and clears FileProvider's root cache, because
 * each test has its own files folder.
 */
package app.storage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialogs.PdfPasswordPromptSheet
import app.dialogs.SavedFileOptionSheet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.itextpdf.text.pdf.PdfReader
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.velvirel.imagetopdf.ui.pdfViewer.PDFViewerActivity
import com.veinhorn.scrollgalleryview.ScrollGalleryView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedFilesTest {
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        AppTestSupport.closeAll()
        // Failures while closing one screen are ignored, so the rest still close.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        // FileProvider keeps each authority's roots in a static cache; every test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A PDF (or a folder of JPEGs) of [pages] pages, made by the app's export service. */
    private fun save(name: String, pages: Int, asImages: Boolean = false, password: String = ""): File {
        // Each page is a 300 x 400 grey JPEG under filesDir/pages, named after the output name and
        // the page number.
        val images = (1..pages).map { position ->
            val file = File(app.filesDir, "pages/$name-$position.jpg").apply { parentFile!!.mkdirs() }
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // These rows are never inserted into the database; the service only reads their paths
            // and positions.
            Image(path = file.path, position = position, docId = 1L)
        }
        val service = Robolectric.buildService(ImageToPDFService::class.java).create().get()
        // The arguments are quality 3, then PDF or image folder, then the password, where an empty
        // one means none. The returned file must not be null.
        return runBlocking { service.startTask(images, name, 3, asImages, password) }!!
    }

    private fun openSavedFiles(): MainActivity {
        val activity = AppTestSupport.startMain().get()
        activity.findViewById<View>(R.id.saved_file_menu)!!.performClick()
        idle()
        return activity
    }

    private fun MainActivity.results() = fragmentNavigator.getCurrentFragment() as ResultsFragment

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.savedFileList)!!

    /** Taps the only row and starts the screen it asked for. */
    private fun <T : Activity> openRow(activity: MainActivity, screen: Class<T>): T {
        // The list loads asynchronously, so the row must exist before the tap.
        waitFor { activity.list().childCount == 1 }
        activity.list().getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The started intent is only recorded, so the screen is built from it here and then kept
        // for tearDown.
        return Robolectric.buildActivity(screen, intent).setup().also { screens.add(it) }.get()
    }

    /** The option sheet of the only row, then a tap on one of its options. */
    private fun MainActivity.option(id: Int) {
        waitFor { list().childCount == 1 }
        list().getChildAt(0).findViewById<View>(R.id.savedFileMoreOption)!!.performClick()
        idle()
        // The options sheet is shown from the results fragment's child fragment manager under this
        // tag.
        val sheet = results().childFragmentManager.findFragmentByTag("saved_file_options") as SavedFileOptionSheet
        sheet.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun PDFViewerActivity.pageText() = findViewById<TextView>(R.id.pageNumberText)!!.text.toString()

    private fun PDFViewerActivity.goTo(page: String): TextInputLayout {
        findViewById<View>(R.id.goToPageButton)!!.performClick()
        val view = pageNumberDialog.dialogView
        view.findViewById<TextInputEditText>(R.id.pageNumberField)!!.setText(page)
        view.findViewById<View>(R.id.pageNumberGoButton)!!.performClick()
        idle()
        // Returns the layout, so callers can check the error shown under the field.
        return view.findViewById(R.id.pageNumberLayout)!!
    }

    /**
     * Null while no password sheet is shown.
     */
    private fun PDFViewerActivity.passwordSheet() = supportFragmentManager.findFragmentByTag("PdfPasswordPromptSheet") as PdfPasswordPromptSheet?

    @Test
    fun listShowsSavedPdfsAndImageFoldersOrTheEmptyView() {
        val activity = openSavedFiles()
        // With nothing saved yet, the empty view shows and the list is hidden.
        waitFor { activity.findViewById<View>(R.id.nothingFoundView)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.list().visibility)

        save("Scan.pdf", 2)
        save("Scan images", 3, asImages = true)
        // Going home and back makes the tab load the list again, now with both saved outputs.
        activity.findViewById<View>(R.id.home_menu)!!.performClick()
        idle()
        activity.findViewById<View>(R.id.saved_file_menu)!!.performClick()
        waitFor { activity.list().childCount == 2 }
        val rows = (0..1).map { activity.list().getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.savedFileTitle)!!.text.toString() to it.findViewById<TextView>(R.id.savedFileInfo)!!.text.toString() }
        assertEquals(setOf("Scan.pdf", "Scan images"), rows.keys)
        // An image folder's row gives its image count.
        assertEquals("3 Images", rows["Scan images"])
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nothingFoundView)!!.visibility)
    }

    @Test
    fun openingAPdfShowsItsPagesAndGoesToAPage() {
        val pdf = save("Scan.pdf", 3)
        val viewer = openRow(openSavedFiles(), PDFViewerActivity::class.java)
        waitFor { viewer.pageText() == "1 / 3" }
        assertEquals("Scan.pdf", viewer.findViewById<TextView>(R.id.pdfTitle)!!.text.toString())
        idle()
        val page = (viewer.findViewById<RecyclerView>(R.id.pdfPageList)!!.getChildAt(0).findViewById<ImageView>(R.id.pdfPageImage)!!.drawable as BitmapDrawable).bitmap
        val size = PdfReader(pdf.path).getPageSizeWithRotation(1)
        // The rendered page bitmap matches the PDF page size in points, one pixel per point.
        assertEquals(size.width.toInt() to size.height.toInt(), page.width to page.height)

        viewer.goTo("2")
        assertEquals("2 / 3", viewer.pageText())
        assertFalse(viewer.pageNumberDialog.dialog.isShowing)
    }

    @Test
    fun goToPageRejectsNumbersOutsideThePdfAndTypingClearsTheError() {
        save("Scan.pdf", 3)
        val viewer = openRow(openSavedFiles(), PDFViewerActivity::class.java)
        waitFor { viewer.pageText() == "1 / 3" }
        // 0 is below the first page, 4 is past the last, and "two" and "" are not numbers. All
        // must be refused.
        for (typed in listOf("0", "4", "two", "")) {
            val layout = viewer.goTo(typed)
            assertEquals(viewer.getString(R.string.invalid_page_number_msg), layout.error)
            assertTrue(viewer.pageNumberDialog.dialog.isShowing)
            // Typing in the field clears the error straight away.
            viewer.pageNumberDialog.dialogView.findViewById<TextInputEditText>(R.id.pageNumberField)!!.setText("3")
            assertNull(layout.error)
            viewer.pageNumberDialog.dismissIfShowing()
        }
        // No refused entry moved the viewer, so it is still on page 1.
        assertEquals("1 / 3", viewer.pageText())
    }

    @Test
    fun anEncryptedPdfOpensOnlyWithItsPassword() {
        save("Secret.pdf", 1, password = "secret")
        val viewer = openRow(openSavedFiles(), PDFViewerActivity::class.java)
        waitFor { viewer.passwordSheet() != null }
        val first = viewer.passwordSheet()!!
        // The pages are not loaded until the right password is given.
        assertEquals(0, viewer.pageAdapter.itemCount)

        (first.findCachedView(R.id.passwordField) as TextInputEditText).setText("wrong")
        first.findCachedView(R.id.continueButton).performClick()
        // A wrong password shows a toast and opens a new prompt, a different instance from the
        // first.
        waitFor { viewer.passwordSheet().let { it != null && it !== first } }
        assertEquals(viewer.getString(R.string.wrong_pdf_password), ShadowToast.getTextOfLatestToast())
        assertEquals(0, viewer.pageAdapter.itemCount)

        val second = viewer.passwordSheet()!!
        (second.findCachedView(R.id.passwordField) as TextInputEditText).setText("secret")
        second.findCachedView(R.id.continueButton).performClick()
        waitFor { viewer.pageText() == "1 / 1" }
        // The right password loads the page and closes the prompt.
        assertNull(viewer.passwordSheet())
    }

    @Test
    fun cancellingThePasswordPromptClosesTheViewer() {
        save("Secret.pdf", 1, password = "secret")
        val viewer = openRow(openSavedFiles(), PDFViewerActivity::class.java)
        waitFor { viewer.passwordSheet() != null }
        viewer.passwordSheet()!!.findCachedView(R.id.cancelButton).performClick()
        // Cancelling the prompt finishes the viewer instead of leaving it empty.
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun openingAnImageFolderShowsItsImages() {
        save("Scan images", 2, asImages = true)
        val gallery = openRow(openSavedFiles(), ImageGalleryActivity::class.java)
        val galleryView = gallery.findViewById<ScrollGalleryView>(R.id.imageGalleryView)!!
        // The gallery's first child is a ViewPager holding the full images and its second is a
        // scroll view with one thumbnail for each image.
        waitFor { (galleryView.getChildAt(0) as ViewPager).adapter!!.count == 2 }
        val thumbnails = (galleryView.getChildAt(1) as android.widget.HorizontalScrollView).getChildAt(0) as LinearLayout
        assertEquals(2, thumbnails.childCount)
        gallery.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun pdfOptionsShareSaveToGalleryAndDelete() {
        val pdf = save("Scan.pdf", 1)
        val activity = openSavedFiles()

        activity.option(R.id.shareFileOption)
        // Sharing starts a chooser whose EXTRA_INTENT holds the real send intent.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", share.action to share.type)
        // The file goes out as a content URI under the app's FileProvider authority.
        assertEquals("com.velvirel.imagetopdf.fileprovider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        activity.option(R.id.saveFileOption)
        // Saving runs behind a progress dialog, so the wait is for it to go.
        waitFor { activity.results().dialogHelper.progressDialog == null }
        val inserted = shadowOf(app.contentResolver).insertStatements.last().contentValues
        // The PDF is inserted with a relative path under the shared Documents folder and keeps its
        // own name.
        assertEquals("Documents/Image To PDF - DocScanner/PDF/" to "Scan.pdf", inserted.getAsString("relative_path") to inserted.getAsString("_display_name"))
        assertEquals(app.getString(R.string.file_saved_at, "Documents/Image To PDF - DocScanner/PDF/Scan.pdf"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        activity.option(R.id.deleteFileOption)
        waitFor { activity.findViewById<View>(R.id.nothingFoundView)!!.visibility == View.VISIBLE }
        assertFalse(pdf.exists())
    }

    @Test
    fun folderOptionsShareItsImagesSaveThemToGalleryAndDeleteTheFolder() {
        val folder = save("Scan images", 2, asImages = true)
        val activity = openSavedFiles()

        activity.option(R.id.shareFileOption)
        // The folder's share intent is built asynchronously, so the test waits for it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Both images of the folder are attached to one multiple-send.
        assertEquals(2, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        assertNull(activity.results().dialogHelper.progressDialog)

        activity.option(R.id.saveFileOption)
        waitFor { activity.results().dialogHelper.progressDialog == null }
        val inserted = shadowOf(app.contentResolver).insertStatements.takeLast(2).map { it.contentValues }
        // One insert is made for each image, each in a subfolder named after the saved folder.
        assertEquals(listOf("01.jpg", "02.jpg"), inserted.map { it.getAsString("_display_name") }.sorted())
        assertTrue(inserted.all { it.getAsString("relative_path") == "Documents/Image To PDF - DocScanner/Images/Scan images/" })
        ShadowDialog.getLatestDialog().dismiss()

        activity.option(R.id.deleteFileOption)
        waitFor { activity.findViewById<View>(R.id.nothingFoundView)!!.visibility == View.VISIBLE }
        // Deleting removes the whole folder from disk and empties the list.
        assertFalse(folder.exists())
    }
}
