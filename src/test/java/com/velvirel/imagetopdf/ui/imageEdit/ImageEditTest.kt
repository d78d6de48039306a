/*
 * Drives the edit screen under Robolectric on a three-page document of small solid-colour JPEGs,
 * one row per page. The tests cover page stepping, the filter panel and its paid filters,
 * customised filters, the paid enrich tool, rotate, recrop, delete and the more-options sheet.
 * Results are read back from stored rows, thumbs on disk, the view model's image processor, the
 * recorded paywall sources and the started intents. Every activity built goes into controllers so
 * tearDown can destroy it, and the premium flag and paywall list are reset, since they outlive a
 * single test.
 */
package com.velvirel.imagetopdf.ui.imageEdit

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.Polygon
import com.zipoapps.premiumhelper.PremiumHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImageEditTest {
    private val db get() = app.appComponent.databaseProvider.get()
    private lateinit var document: Document
    /**
     * Holds every activity the test built so tearDown can take each one through pause, stop and
     * destroy.
     */
    private val controllers = ArrayList<ActivityController<ImageEditActivity>>()

    @Before
    fun addDocumentOfThreePages() = runBlocking {
        System.loadLibrary("native-lib")
        val folder = File(app.filesDir, "Doc").apply { mkdirs() }
        document = Document(folder.path, "Doc", 1000L)
        document.id = db.documentDao().insert(document)
        for (position in 1..3) {
            val file = File(folder, "$position.jpg")
            // Pages differ only in red: 60, 120 and 180, with green 120 and blue 200, so page 2 is
            // grey-free (120, 120, 200) and a grey filter is easy to detect.
            val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60 * position, 120, 200)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            db.imageDao().insert(Image(path = file.path, position = position, docId = document.id))
        }
    }

    @After
    fun tearDown() {
        // The premium flag and the recorded paywall sources outlive the test, so they are reset
        // before the next test starts.
        PremiumHelper.setPremiumForTests(false)
        PremiumHelper.paywallSources.clear()
        // Pending work is run before the activities go down, so it does not reach a destroyed
        // screen.
        idle()
        // runCatching lets the loop go on when a controller's activity has already finished or
        // cannot take a step.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun open(index: Int): ImageEditActivity {
        // The edit screen is started with the crop screen's single-image action, plus a document
        // id and a 0-based start index.
        val intent = Intent(app, ImageEditActivity::class.java).setAction("image_crop_for_single_image")
            .putExtra("document_id", document.id).putExtra("image_position", index)
        val controller = Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup()
        controllers.add(controller)
        val activity = controller.get()
        waitFor { activity.viewPagerAdapter.itemCount == 3 }
        return activity
    }

    private fun ImageEditActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun ImageEditActivity.positionText() = findViewById<TextView>(R.id.imagePositionText)!!.text.toString()

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Tests index this list as the pages in order: images()[1] is the page opened at index 1.
     */
    private fun images() = runBlocking { db.imageDao().getImagesOfDocument(document.id) }

    @Test
    fun opensAtTheRequestedPageAndSteps() {
        val activity = open(1)
        waitFor { activity.positionText() == "2/3" }
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        assertEquals(images()[1].id, activity.getCurrentImage()!!.id)
        activity.click(R.id.nextButton)
        assertEquals("3/3", activity.positionText())
        // Next on the last page stays at 3/3, and three Previous presses from page 3 stop at 1/3.
        activity.click(R.id.nextButton)
        assertEquals("3/3", activity.positionText())
        activity.click(R.id.previousButton)
        activity.click(R.id.previousButton)
        activity.click(R.id.previousButton)
        assertEquals("1/3", activity.positionText())
        activity.click(R.id.closeButton)
        assertTrue(activity.isFinishing)
    }

    /**
     * Null when no tool panel is open.
     */
    private fun ImageEditActivity.panel() = navigator.getCurrentFragment()

    private fun ImageEditActivity.filterRows() = panel()!!.requireView().findViewById<RecyclerView>(R.id.filterList)!!

    private fun ImageEditActivity.tapFilter(title: String) {
        val list = filterRows()
        val adapter = list.adapter as app.adapters.FilterListAdapter
        // Measures and lays out the list at a large size so the target row has a view holder;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(0, 0)
        list.layout(0, 0, 4000, 300)
        val index = adapter.filters.indexOfFirst { it.title == title }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    @Test
    fun filterPanelSavesTheChosenFilterAndGatesThePaidOnes() {
        val activity = open(1)
        activity.click(R.id.filterButton)
        assertEquals("FILTER_OPTION_FRAGMENT", activity.panel()!!.tag)
        val adapter = activity.filterRows().adapter as app.adapters.FilterListAdapter
        assertEquals(10, adapter.itemCount)
        assertTrue(adapter.filters.first { it.title == "Default" }.isSelected.not())

        // Each row shows the page through its own filter: the thumbs the native filters wrote.
        adapter.filters.forEach {
            // Page 2's row thumbs are named 2_ plus the filter type and must be non-empty files.
            assertEquals(File(document.path, "thumbs/2_${it.type}.jpg").path, it.imagepath)
            assertTrue(File(it.imagepath).length() > 0)
        }
        // Setting the time to 0 lets the wait below detect when choosing a filter rewrites the
        // final thumb.
        val finalThumb = File(document.path, "thumbs/2_FINAL.jpg").apply { setLastModified(0) }

        activity.tapFilter("Gray Scale")
        waitFor { images()[1].filterName == "GRAY_SCALE" }
        assertEquals(listOf("Gray Scale"), adapter.filters.filter { it.isSelected }.map { it.title })
        waitFor { finalThumb.lastModified() > 0 }
        // The page now comes out grey wherever it is processed (PDF, share, gallery).
        val colour = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 100, 50)) }
        // The processor reads the filter from the row, so a flat orange bitmap must come out with
        // all three channels equal.
        val processed = activity.getViewModel().imageProcessor.processBitmap(colour, images()[1]).getPixel(3, 3)
        assertTrue(Color.red(processed) == Color.green(processed) && Color.green(processed) == Color.blue(processed))

        activity.tapFilter("Magic Color")
        // Without premium, the paid filter opens the paywall from this source and leaves the
        // stored filter as it was.
        assertEquals(listOf("image-edit-filter"), PremiumHelper.paywallSources)
        assertEquals("GRAY_SCALE", images()[1].filterName)

        PremiumHelper.setPremiumForTests(true)
        activity.tapFilter("Magic Color")
        // The plain tap on Magic Color stores the auto variant; a long press with a level (below)
        // stores the manual one.
        waitFor { images()[1].filterName == "AUTO_MAGIC_EFFECT" }

        // Pressing the filter button again closes the panel.
        activity.click(R.id.filterButton)
        waitFor { activity.panel() == null }
    }

    @Test
    fun aCroppedPageShowsItsCroppedAreaAndItsChosenFilter() {
        // Page 2 was cropped to its left half on the crop screen.
        runBlocking { db.imageDao().insert(images()[1].apply { isCropped = true; cropArea = Gson().toJson(Polygon(0f, 0f, 20f, 0f, 0f, 30f, 20f, 30f, 1f, 1f)) }) }
        val activity = open(1)
        fun shown() = (activity.viewPagerAdapter.holders[1]?.placeholderImageView?.drawable as? BitmapDrawable)?.bitmap
        // The placeholder shows the cropped area, 20 by 30, while the cropper is hidden.
        waitFor { shown()?.width == 20 }
        assertEquals(30, shown()!!.height)
        assertEquals(View.INVISIBLE, activity.viewPagerAdapter.holders[1]!!.cropImageView.visibility)
        val colour = shown()!!.getPixel(10, 15)
        // Page 2 is (120, 120, 200) before filtering, so red differs from blue until a grey filter
        // applies.
        assertTrue(Color.red(colour) != Color.blue(colour))

        activity.click(R.id.filterButton)
        activity.tapFilter("Gray Scale")
        waitFor { shown()?.getPixel(10, 15)?.let { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) } == true }
        assertEquals(View.VISIBLE, activity.viewPagerAdapter.holders[1]!!.placeholderImageView.visibility)
        // Turned, it shows turned.
        activity.click(R.id.rotateRightButton)
        // Turned a quarter, the 20 by 30 crop shows 30 wide.
        waitFor { shown()?.width == 30 }
    }

    private fun RecyclerView.cell(index: Int): View {
        // The same measure-and-layout step as tapFilter, so the row at index has a view holder.
        measure(0, 0)
        layout(0, 0, 4000, 300)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun ImageEditActivity.customise(filter: String, level: String) {
        val adapter = filterRows().adapter as app.adapters.FilterListAdapter
        // A long press on a filter row opens its strip of levels, and a tap on a level applies it.
        filterRows().cell(adapter.filters.indexOfFirst { it.title == filter }).performLongClick()
        idle()
        val strip = panel()!!.requireView().findViewById<RecyclerView>(R.id.filterOptionList)!!
        assertEquals(View.VISIBLE, strip.visibility)
        val options = (strip.adapter as app.adapters.FilterOptionAdapter).options
        strip.cell(options.indexOfFirst { it.title == level }).performClick()
        idle()
    }

    @Test
    fun longPressCustomisesMagicColourAndPaper() {
        val activity = open(1)
        activity.click(R.id.filterButton)
        val adapter = activity.filterRows().adapter as app.adapters.FilterListAdapter
        activity.filterRows().cell(adapter.filters.indexOfFirst { it.title == "Paper" }).performLongClick()
        // Long press on a paid filter without premium goes to the paywall with the same source as
        // a plain tap.
        assertEquals(listOf("image-edit-filter"), PremiumHelper.paywallSources)

        PremiumHelper.setPremiumForTests(true)
        val colour = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 100, 50)) }
        fun processed() = activity.getViewModel().imageProcessor.processBitmap(colour, images()[1]).getPixel(3, 3)
        activity.customise("Magic Color", "High")
        waitFor { images()[1].filterName == "MANUAL_MAGIC_EFFECT" }
        // High: 1.4 * v + 25 per channel, then the saved brightness 1 of the last pass.
        assertEquals(Color.rgb(255, 166, 96), processed())

        activity.customise("Paper", "Medium")
        waitFor { images()[1].filterName == "CUSTOM_PAPER" }
        // Medium is stored as the block size and constant shown here.
        assertEquals("{\"blockSize\":21,\"c\":10.0}", images()[1].paperEffectJson)
        // An even page is paper: it turns white.
        assertEquals(Color.WHITE, processed())

        // A row that showed Paper, bound again to another filter (as when recycled), offers no long press.
        val paperRow = activity.filterRows().run { getChildViewHolder(cell(adapter.filters.indexOfFirst { it.title == "Paper" })) }
        // Rebinding the same holder to Default must take the long-press handler away, since
        // holders are reused.
        adapter.onBindViewHolder(paperRow, adapter.filters.indexOfFirst { it.title == "Default" })
        assertFalse(paperRow.itemView.performLongClick())

        // Without their saved values both keep the page: only the last pass (brightness 1) runs.
        val bare = images()[1].apply { filterJson = ""; paperEffectJson = "" }
        for (name in listOf("MANUAL_MAGIC_EFFECT", "CUSTOM_PAPER")) {
            assertEquals(Color.rgb(201, 101, 51), activity.getViewModel().imageProcessor.processBitmap(colour, bare.apply { filterName = name }).getPixel(3, 3))
        }
    }

    @Test
    fun enrichToolIsPaidAndStoresBrightnessAndContrast() {
        val activity = open(0)
        activity.click(R.id.enrichButton)
        assertEquals(listOf("image-edit-enrich-tool"), PremiumHelper.paywallSources)
        // Without premium, the enrich tool only records its paywall source and opens no panel.
        assertEquals(null, activity.panel())

        PremiumHelper.setPremiumForTests(true)
        activity.click(R.id.enrichButton)
        val panel = activity.panel()!!
        assertEquals("IMAGE_EFFECT_FRAGMENT", panel.tag)
        panel.requireView().findViewById<android.widget.SeekBar>(R.id.brightnessSeekBar)!!.progress = 130
        panel.requireView().findViewById<View>(R.id.applyEffectButton)!!.performClick()
        // A seek bar progress of 130 is stored as a brightness of 30, so the stored value is the
        // progress minus 100.
        waitFor { images()[0].customFilterJson.contains("\"brightnessValue\":30") }
    }

    @Test
    fun rotateStoresTheAngleRecropOpensTheCropScreenAndDeleteRemovesThePage() {
        val activity = open(1)
        // The rotation is applied to the loaded page, so the test waits for its bitmap first.
        waitFor { activity.viewPagerAdapter.holders[1]?.cropImageView?.bitmap != null }
        activity.click(R.id.rotateRightButton)
        waitFor { images()[1].rotationAngle == 90.0 }

        activity.click(R.id.cropButton)
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity::class.java.name, crop.component!!.className)
        // Recrop opens the crop screen for the current page alone, by its id.
        assertEquals("image_crop_for_single_image" to images()[1].id, crop.action to crop.getLongExtra("image_id", -1))

        val deleted = images()[1]
        activity.click(R.id.deleteButton)
        confirm()
        // After the delete, the remaining pages are renumbered 1 and 2, and the deleted page's
        // file is removed from disk.
        waitFor { activity.viewPagerAdapter.itemCount == 2 && images().map { it.position } == listOf(1, 2) }
        assertTrue(deleted.id !in images().map { it.id })
        assertTrue(!File(deleted.path).exists())
        waitFor { activity.positionText().endsWith("/2") }
    }

    @Test
    fun deletingTheLastPageDeletesTheDocumentAndCloses() {
        // Pages 2 and 3 are removed from the database only; their files stay in the folder.
        runBlocking { images().drop(1).forEach { db.imageDao().deleteImage(it) } }
        // This intent has no action, so the screen opens with only the document id and index.
        val intent = Intent(app, ImageEditActivity::class.java).putExtra("document_id", document.id).putExtra("image_position", 0)
        val controller = Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().also { controllers.add(it) }
        val activity = controller.get()
        waitFor { activity.viewPagerAdapter.itemCount == 1 }
        activity.click(R.id.deleteButton)
        confirm()
        // Deleting the only page removes the document's folder and its row and closes the screen.
        waitFor { activity.isFinishing && !File(document.path).exists() }
        assertEquals(null, runBlocking { db.documentDao().getDocumentById(document.id) })
    }

    private fun ImageEditActivity.moreOption(id: Int) {
        click(R.id.moreOptionButton)
        // The sheet's tag is used exactly as the screen registers it.
        val sheet = supportFragmentManager.findFragmentByTag("ImageMoreOptionBottomSh")!!
        // In this sheet the delete entry is hidden; the tests rely on that before clicking.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.deleteImage)!!.visibility)
        sheet.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun ImageEditActivity.sharedIntent(asOption: Int): Intent {
        moreOption(R.id.shareImage)
        supportFragmentManager.findFragmentByTag("SingleImageShareOptionB")!!.requireView().findViewById<View>(asOption)!!.performClick()
        var chooser: Intent? = null
        // The chooser is started after background work, so the test waits for it and keeps it.
        waitFor { shadowOf(this).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real share intent in EXTRA_INTENT.
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun moreOptionsSaveToTheGalleryAndShare() {
        val activity = open(1)
        activity.moreOption(R.id.saveImage)
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The saved-to-gallery dialog names a Documents folder and a Document_ JPEG.
        assertTrue(message, message.matches(Regex("File saved at Documents/.*/Document_.*\\.jpg")))

        val image = activity.sharedIntent(R.id.shareAsImageOption)
        assertEquals(Intent.ACTION_SEND to "image/jpeg", image.action to image.type)
        val pdf = activity.sharedIntent(R.id.shareAsPdfOption)
        assertEquals("application/pdf", pdf.type)
        // Shared as PDF, the stream points at a .pdf file.
        assertTrue(pdf.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith(".pdf"))
    }
}
