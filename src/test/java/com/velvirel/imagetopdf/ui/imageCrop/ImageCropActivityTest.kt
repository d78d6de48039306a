/*
 * Drives the crop screen under Robolectric against the app's real database and files. Each test
 * stores a document of photographed pages: a bright quadrilateral on a dark ground, written as
 * JPEGs with one row per page. It then starts the screen with one of its three actions and presses
 * buttons and dialog buttons. Results are checked in the pager's in-memory rows, the stored rows,
 * the thumbs written beside the pages and the activity started next. Background work is awaited
 * with waitFor, and delayed main-looper tasks are run by moving the clock with later().
 */
package com.velvirel.imagetopdf.ui.imageCrop

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import app.util.AppUtils
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImageCropActivityTest {
    init {
        // MainActivity loads the library when the app starts; the crop screen is started alone here.
        System.loadLibrary("native-lib")
    }

    /**
     * These are getters, so each use asks the provider again and the repositories are rebuilt on
     * that database every time they are read.
     */
    private val db get() = app.appComponent.databaseProvider.get()
    private val documents get() = data.DocumentRepository(db.documentDao())
    private val images get() = data.ImageRepository(db.imageDao())

    /** The page's document: corners top-left, top-right, bottom-right, bottom-left, in a 400x300 photo. */
    private val paper = floatArrayOf(60f, 40f, 330f, 70f, 350f, 260f, 40f, 230f)

    private fun photo(): Bitmap {
        // Each pixel is tested at its centre; paper is the bright colour, the ground the dark one,
        // so auto crop has a strong edge to find.
        val pixels = IntArray(400 * 300) { i -> if (onPaper(i % 400 + 0.5f, i / 400 + 0.5f)) 0xFFE8E8E0.toInt() else 0xFF383028.toInt() }
        return Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, 400, 0, 0, 400, 300) }
    }

    /**
     * Even-odd ray cast against paper, as in the scanner test: j trails i as the previous corner,
     * starting at the closing edge.
     */
    private fun onPaper(x: Float, y: Float): Boolean {
        var inside = false
        var j = 3
        for (i in 0 until 4) {
            val xi = paper[2 * i]; val yi = paper[2 * i + 1]; val xj = paper[2 * j]; val yj = paper[2 * j + 1]
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    /** A document with [pages] photographed pages, stored as the app stores them: a folder of JPEGs and their rows. */
    private fun document(pages: Int): Pair<Document, List<Image>> = runBlocking {
        // mkdirs() has no effect if the folder already exists, so the page files are simply
        // overwritten.
        val folder = File(app.filesDir, "Scan").apply { mkdirs() }
        val document = Document(folder.path, "Scan", 1000L)
        // The insert's returned id is written back into the object so the pages below can point at
        // it.
        document.id = documents.insert(document)
        // Positions are 1-based and the files are named by position, so page n is stored as n.jpg.
        val rows = (1..pages).map { n ->
            val file = File(folder, "$n.jpg")
            file.outputStream().use { photo().compress(Bitmap.CompressFormat.JPEG, 100, it) }
            Image(path = file.path, position = n, docId = document.id).also { it.id = images.insert(it) }
        }
        document to rows
    }

    /** Starts the crop screen as the app does: the action and its extras. */
    private fun start(action: String, extras: Intent.() -> Unit): ImageCropActivity {
        val intent = Intent(app, ImageCropActivity::class.java).setAction(action).apply(extras)
        // setup() takes the activity through create, start and resume; idle() then runs the
        // main-looper work those steps posted.
        return Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun ImageCropActivity.pager() = findViewById<ViewPager2>(R.id.viewPager)!!

    /**
     * The holder for the current item may not exist yet, so callers treat it as nullable.
     */
    private fun ImageCropActivity.page() = viewPagerAdapter.holders[pager().currentItem]

    private fun ImageCropActivity.image() = viewPagerAdapter.getImage(pager().currentItem)!!

    private fun ImageCropActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun ImageCropActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Waits until the current page's cropper holds its image. */
    private fun ImageCropActivity.loaded() = waitFor {
        // Both conditions are needed: the cropper can hold a bitmap while the loading spinner is
        // still showing.
        page()?.cropImageView?.bitmap != null && page()!!.view.findViewById<View>(R.id.imageLoadingProgress)!!.visibility == View.GONE
    }

    /** A saved crop area's corners: top-left, top-right, bottom-left, bottom-right. */
    private fun corners(cropArea: String?) = AppUtils.polygonFromJson(cropArea!!).run { listOf(topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY) }

    private fun dialog(message: Int): AlertDialog {
        // The cast fails if the latest dialog is not an AlertDialog, and the message check ties
        // the dialog to the prompt the test expects.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        // Runs what the button click posted, such as the save started by a positive answer.
        idle()
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, which releases the
     * screen's delayed steps.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Reads the row again from the database, so it shows what was saved rather than what the pager
     * holds; the assertion fails if the row is gone.
     */
    private fun stored(id: Long) = runBlocking { images.getImageById(id)!! }

    @Test
    fun opensForADocumentAtAStartPageOrForChosenImages() {
        val (document, pages) = document(3)
        // image_position is a 0-based pager index, so 1 opens the second page and the counter
        // reads 2/3.
        val atPage = start("image_crop_for_document") { putExtra("document_id", document.id); putExtra("image_position", 1) }
        waitFor { atPage.viewPagerAdapter.itemCount == 3 && atPage.pager().currentItem == 1 }
        assertEquals("2/3", atPage.text(R.id.imagePositionText))
        // Before the last page the main button reads Next; the skip button shows only when opened
        // for a document.
        assertEquals(app.getString(R.string.next), atPage.text(R.id.doneButton))
        assertEquals(View.VISIBLE, atPage.findViewById<View>(R.id.skipButton)!!.visibility)

        // Page 3 is stored rotated and cropped so the next start can show that chosen images
        // ignore those stored values.
        runBlocking { images.updateImage(pages[2].copy(rotationAngle = 90.0, isCropped = true)) }
        val chosen = start("image_crop_for_multiple_image") {
            putExtra("image_ids", Gson().toJson(listOf(pages[2].id, pages[0].id)))
            putExtra("document_id", document.id)
        }
        waitFor { chosen.viewPagerAdapter.itemCount == 2 }
        // The pager keeps the order of the ids passed in, page 3 before page 1, not the pages'
        // positions.
        assertEquals(listOf(pages[2].id, pages[0].id), chosen.viewPagerAdapter.differ.currentList.map { it.id })
        // Chosen images start over: no rotation, not cropped, the original shown.
        val first = chosen.viewPagerAdapter.getImage(0)!!
        assertEquals(listOf(0.0, false, true), listOf(first.rotationAngle, first.isCropped, first.showOriginalImage))
        assertEquals("1/2", chosen.text(R.id.imagePositionText))

        // Opened for one image with no document id, the screen shows just that page, labels its
        // button Done and hides Skip.
        val single = start("image_crop_for_single_image") { putExtra("image_id", pages[1].id) }
        waitFor { single.viewPagerAdapter.itemCount == 1 }
        assertEquals(pages[1].id, single.image().id)
        assertTrue(single.viewModel.hasChosenImageOnly())
        assertEquals(app.getString(R.string.done), single.text(R.id.doneButton))
        assertEquals(View.GONE, single.findViewById<View>(R.id.skipButton)!!.visibility)
    }

    @Test
    fun autoCropFindsTheDocumentAndNoCropTakesTheWholeImage() {
        val (document, pages) = document(1)
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        assertEquals(app.getString(R.string.auto_crop), activity.text(R.id.cropButton))

        // The page's row as the pager holds it before the save; the crop goes into it.
        val cropped = activity.image()
        activity.click(R.id.cropButton)
        waitFor { activity.image().isAutoCrop }
        val crop = activity.page()!!.cropImageView.cropPolygon
        val found = floatArrayOf(crop.topLeftX, crop.topLeftY, crop.topRightX, crop.topRightY, crop.bottomRightX, crop.bottomRightY, crop.bottomLeftX, crop.bottomLeftY)
        // Each found corner must lie within 5 pixels of the painted paper, given in the same
        // clockwise order.
        for (i in 0 until 8) assertEquals("coordinate $i", paper[i], found[i], 5f)
        assertEquals(app.getString(R.string.no_crop), activity.text(R.id.cropButton))
        // Auto crop turns the button into No crop and marks the page as changed.
        assertTrue(activity.viewModel.isImageUpdated(activity.image()))
        // The save comes back from the document's live query as fresh rows.
        waitFor { activity.image() !== cropped }
        // The object held before the save received the crop, and that crop is what the database
        // now stores.
        assertEquals(cropped.cropArea, stored(pages[0].id).cropArea)

        activity.click(R.id.cropButton)
        // The second press is No crop: the stored area becomes the whole image in ratios and the
        // page loses its auto-crop flag.
        waitFor { !activity.image().isAutoCrop && corners(stored(pages[0].id).cropArea) == listOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f) }
        assertEquals(app.getString(R.string.auto_crop), activity.text(R.id.cropButton))
    }

    @Test
    fun autoCropAfterNoCropFindsTheDocumentWhicheverListComesFirst() {
        val (document, pages) = document(1)
        val whole = listOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        val cropped = activity.image()
        activity.click(R.id.cropButton)
        waitFor { activity.image().isAutoCrop }
        waitFor { activity.image() !== cropped }

        // Fresh rows arrive, and the differ publishes them only after No crop has run.
        activity.listObserver.onChanged(runBlocking { images.getImagesForDocument(document.id) })
        activity.click(R.id.cropButton)
        // No crop must still store the whole image even though the pager's list changed under it.
        waitFor { corners(stored(pages[0].id).cropArea) == whole }
        activity.loaded()
        assertEquals(app.getString(R.string.auto_crop), activity.text(R.id.cropButton))

        activity.click(R.id.cropButton)
        // Auto crop must find the paper again rather than keep the whole-image area stored by No
        // crop.
        waitFor { activity.image().isAutoCrop && corners(stored(pages[0].id).cropArea) != whole }
        assertEquals(app.getString(R.string.no_crop), activity.text(R.id.cropButton))
    }

    @Test
    fun autoCropOnAnImageWithoutADocumentKeepsTheWholeImage() {
        val (document, pages) = document(1)
        File(pages[0].path).outputStream().use {
            // The page is overwritten with flat grey, which has no edges, so auto crop has nothing
            // to find.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF777777.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        activity.click(R.id.cropButton)
        // No edges: the image is loaded again with the whole of it selected, as "No crop" does.
        waitFor { stored(pages[0].id).cropArea != null }
        // When nothing is found, the stored area is the whole image, in top-left, top-right,
        // bottom-left, bottom-right order.
        assertEquals(listOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f), corners(stored(pages[0].id).cropArea))
        assertFalse(activity.image().isAutoCrop)
        assertEquals(app.getString(R.string.auto_crop), activity.text(R.id.cropButton))
    }

    @Test
    fun rotateRightThenResetAsksAndClearsThePage() {
        val (document, pages) = document(1)
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        // Nothing changed yet: reset asks nothing.
        activity.click(R.id.resetButton)
        // No dialog has been shown in this test yet, so a null here proves that reset on an
        // unchanged page asks nothing.
        assertNull(ShadowDialog.getLatestDialog())

        activity.click(R.id.rotateRightButton)
        assertEquals(90.0, activity.image().rotationAngle, 0.0)
        // The row holds the angle as a double and the cropper holds it as whole degrees; both must
        // agree after one right turn.
        assertEquals(90, activity.page()!!.cropImageView.rotatedDegrees)
        assertTrue(activity.viewModel.isImageUpdated(activity.image()))

        activity.click(R.id.resetButton)
        dialog(R.string.reset_warning_message).press(DialogInterface.BUTTON_NEGATIVE)
        // Cancelling reset shows a toast and keeps the turn in memory.
        assertEquals(app.getString(R.string.reset_was_cancelled), ShadowToast.getTextOfLatestToast())
        assertEquals(90.0, activity.image().rotationAngle, 0.0)

        activity.click(R.id.resetButton)
        val confirm = dialog(R.string.reset_warning_message)
        assertEquals(app.getString(R.string.reset), confirm.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        confirm.press(DialogInterface.BUTTON_POSITIVE)
        assertFalse(activity.viewModel.isImageUpdated(activity.image()))
        // A confirmed reset stores an empty crop area and a zero angle, and the page no longer
        // counts as changed.
        waitFor { stored(pages[0].id).cropArea == "" }
        assertEquals(0.0, stored(pages[0].id).rotationAngle, 0.0)
        // The page is bound again, unturned.
        later(100)
        activity.loaded()
        assertEquals(0, activity.page()!!.cropImageView.rotatedDegrees)
    }

    @Test
    fun nextWarnsOnAnUncroppedChangeAndPreviousGoesBack() {
        val (document, pages) = document(3)
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        activity.click(R.id.rotateRightButton)

        // The page was turned but not cropped, so Next asks first.
        activity.click(R.id.nextButton)
        // Going on without cropping leaves the page as it was stored.
        dialog(R.string.crop_before_next_image_warning).press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, activity.pager().currentItem)
        assertEquals(0.0, stored(pages[0].id).rotationAngle, 0.0)
        activity.click(R.id.previousButton)
        assertEquals(0, activity.pager().currentItem)

        activity.click(R.id.nextButton)
        // The positive answer saves the turned page as cropped before moving on.
        dialog(R.string.crop_before_next_image_warning).press(DialogInterface.BUTTON_POSITIVE)
        waitFor { stored(pages[0].id).isCropped }
        assertEquals(90.0, stored(pages[0].id).rotationAngle, 0.0)
        activity.loaded()
        // Moving to the next page follows the save after a delay, so the pager is checked only
        // after the clock passes it.
        later(1000)
        assertEquals(1, activity.pager().currentItem)
        assertEquals("2/3", activity.text(R.id.imagePositionText))

        // A page not changed goes on at once and shows its cropper, which the save hid while it
        // turned the saved page back.
        activity.click(R.id.nextButton)
        assertEquals(2, activity.pager().currentItem)
        activity.loaded()
        assertEquals(View.VISIBLE, activity.page()!!.cropImageView.visibility)
    }

    @Test
    fun doneOnTheLastPageSavesTheCropAndOpensTheEditScreen() {
        val (document, pages) = document(1)
        val activity = start("image_crop_for_document") { putExtra("document_id", document.id) }
        activity.loaded()
        // With one page, the first page is also the last, so the button reads Done instead of
        // Next.
        assertEquals(app.getString(R.string.done), activity.text(R.id.doneButton))
        activity.click(R.id.cropButton)
        waitFor { activity.image().isAutoCrop }

        activity.click(R.id.doneButton)
        waitFor { stored(pages[0].id).isCropped }
        val row = stored(pages[0].id)
        val ratios = corners(row.cropArea)
        // corners() lists bottom-left before bottom-right, so paper's indices 6, 7 come before 4,
        // 5; each pixel is divided by 400 or 300, giving for example top-left (0.15, 0.133).
        val expected = listOf(paper[0] / 400, paper[1] / 300, paper[2] / 400, paper[3] / 300, paper[6] / 400, paper[7] / 300, paper[4] / 400, paper[5] / 300)
        // 0.015 allows about 6 pixels across and 4.5 pixels down.
        for (i in 0 until 8) assertEquals("corner $i", expected[i], ratios[i], 0.015f)
        // The original crop area holds source pixels rather than ratios: the top-left x is near
        // 60, not 0.15.
        assertEquals(paper[0], AppUtils.polygonFromJson(row.originalCropArea).topLeftX, 5f)

        // The warped page (the paper only, no dark ground) is the default thumb; the document shows
        // a thumb of the page.
        val thumb = File(document.path, "thumbs/1_DEFAULT.jpg")
        waitFor { thumb.exists() }
        val warped = BitmapFactory.decodeFile(thumb.path)
        // Its size is the longer of each pair of opposite edges: bottom 311 by left or right 191.
        assertEquals(311.4f / 191.0f, warped.width.toFloat() / warped.height, 0.05f)
        // Pixels just inside the top-left and bottom-right corners must be paper, with a red
        // channel near 232, not the dark ground at 56.
        for (pixel in listOf(warped.getPixel(3, 3), warped.getPixel(warped.width - 4, warped.height - 4))) assertTrue(Color.red(pixel) > 200)
        waitFor { runBlocking { documents.getDocumentById(document.id)!!.thumbPath }.startsWith(File(document.path, "thumbs/1_").path) }

        // Opening the edit screen follows the save after a delay, so the clock is moved past it
        // first.
        later(1000)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)
        assertEquals(document.id, edit.getLongExtra("document_id", -1))
        // The edit screen opens at index 0, the only page.
        assertEquals(0, edit.getIntExtra("image_position", -1))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipOpensTheEditScreenWithoutSavingAtTheFirstChosenImage() {
        val (document, pages) = document(3)
        val activity = start("image_crop_for_multiple_image") {
            putExtra("image_ids", Gson().toJson(listOf(pages[2].id, pages[0].id)))
            putExtra("document_id", document.id)
        }
        activity.loaded()
        activity.click(R.id.rotateRightButton)
        activity.click(R.id.skipButton)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)
        assertEquals(document.id, edit.getLongExtra("document_id", -1))
        // The first chosen image is page 3, at index 2.
        assertEquals(2, edit.getIntExtra("image_position", -1))
        assertTrue(activity.isFinishing)
        assertEquals(0.0, stored(pages[2].id).rotationAngle, 0.0)
    }

    @Test
    fun doneForAChosenImageSavesAndExits() {
        val (document, pages) = document(1)
        val activity = start("image_crop_for_single_image") { putExtra("image_id", pages[0].id) }
        activity.loaded()
        activity.click(R.id.rotateRightButton)

        activity.click(R.id.doneButton)
        // Done saves first; the stored turn appears before the screen closes.
        waitFor { stored(pages[0].id).isCropped }
        // The saved page is bound again and reloads before the save goes on, 1 s later.
        later(100)
        activity.loaded()
        later(900)
        // The rebind takes 100 ms and the close follows 900 ms later, 1 s after the save, with a
        // RESULT_OK result.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(90.0, stored(pages[0].id).rotationAngle, 0.0)
        // The final thumb is a thumb: its longer side is 256.
        assertEquals(256, BitmapFactory.decodeFile(File(document.path, "thumbs/1_FINAL.jpg").path).run { maxOf(width, height) })
        assertTrue(runBlocking { documents.getDocumentById(document.id)!!.thumbPath }.startsWith(File(document.path, "thumbs/1_").path))
    }

    @Test
    fun backWithUnsavedChangesToAChosenImageAsks() {
        val (_, pages) = document(1)
        val untouched = start("image_crop_for_single_image") { putExtra("image_id", pages[0].id) }
        untouched.loaded()
        // With no changes, Back finishes at once and shows no dialog.
        untouched.onBackPressed()
        assertTrue(untouched.isFinishing)

        val activity = start("image_crop_for_single_image") { putExtra("image_id", pages[0].id) }
        activity.loaded()
        activity.click(R.id.rotateRightButton)
        activity.onBackPressed()
        // A turned page keeps the screen open until the dialog is answered.
        assertFalse(activity.isFinishing)
        // Leaving without saving drops the change.
        dialog(R.string.changes_save_warning_message).press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertEquals(0.0, stored(pages[0].id).rotationAngle, 0.0)
    }

    @Test
    fun theAutoCropTutorialShowsOnce() {
        val (document, _) = document(1)
        val content = { activity: ImageCropActivity -> activity.findViewById<ViewGroup>(android.R.id.content)!! }
        // Robolectric moves the clock 15 ms for every frame a view asks for, and how many are asked
        // for while the screen starts depends on which background loads land meanwhile; paused,
        // frames wait for the clock and only later() moves it, so the 200 ms are the test's.
        ShadowChoreographer.setPaused(true)
        val first = start("image_crop_for_document") { putExtra("document_id", document.id) }
        // Right after start, content holds just the layout; the tutorial is added as a second
        // child once its delay passes.
        assertEquals(1, content(first).childCount)
        later(200)
        assertEquals(2, content(first).childCount)
        // The tutorial view is the first child of the added overlay, and its second child is the
        // text.
        val tutorial = (content(first).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(app.getString(R.string.auto_crop_tutorial), (tutorial.getChildAt(1) as TextView).text.toString())

        val second = start("image_crop_for_document") { putExtra("document_id", document.id) }
        later(200)
        // The second start on the same app shows no overlay, so the first showing is remembered
        // across activity instances.
        assertEquals(1, content(second).childCount)
    }
}
