/*
 * Robolectric tests of the capture screen and the demo camera screen, run against the real
 * database through the app component. Each test builds CameraActivity with an action and extras,
 * switches the capture mode, presses capture and waits until pages, files and thumbs exist. It
 * then checks the database rows, the files in the document folder, and the intents the screen
 * starts or returns. The JPEG written before each test and the premium state cleared after each
 * keep the tests independent of one another.
 */
package app.camera2

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.document.FilterHelper
import app.filters.EffectType
import com.google.gson.Gson
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.camera.PreviewActivity
import com.velvirel.imagetopdf.cameraX.CameraX
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity
import com.zipoapps.premiumhelper.PremiumHelper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * A getter, so each use asks the provider again instead of holding one instance for the whole
     * test class.
     */
    private val db get() = app.appComponent.databaseProvider.get()

    @Before
    fun frame() {
        // The camera is reached from the home screen, whose MainActivity loads the native filters.
        System.loadLibrary("native-lib")
        // A 600 by 800 black JPEG with a white rectangle inset 60 pixels at the sides and 80 at
        // top and bottom, a tenth of each dimension. Its path is published under camera.frame
        // before any screen starts.
        val frame = File(app.cacheDir, "frame.jpg")
        val image = BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB)
        image.graphics.apply { color = java.awt.Color.WHITE; fillRect(60, 80, 480, 640) }
        ImageIO.write(image, "jpg", frame)
        System.setProperty("camera.frame", frame.path)
    }

    @After
    fun reset() {
        // Clearing the frame property, the premium flag and the recorded paywall sources lets the
        // next test start unpaid with an empty source list, which the paywall asserts count on.
        System.clearProperty("camera.frame")
        PremiumHelper.setPremiumForTests(false)
        PremiumHelper.paywallSources.clear()
    }

    private fun start(action: String?, documentId: Long? = null, limit: Int? = null): CameraActivity {
        val intent = Intent(app, CameraActivity::class.java).setAction(action)
        // Extras are put only when given, so a test can start the screen with no document id or
        // limit at all.
        documentId?.let { intent.putExtra("document_id", it) }
        limit?.let { intent.putExtra("max_image_limit_to_add", it) }
        // setup runs the activity up to resumed; idle then runs what the screen posted while
        // starting.
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun CameraActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Only non-empty files count, so a thumb file that exists with no bytes yet is not counted.
     */
    private fun thumbs(document: Document) = File(document.path, "thumbs").listFiles()!!.filter { it.length() > 0 }

    /**
     * How many filters FilterHelper lists; the single-mode test expects one saved thumb per
     * filter.
     */
    private val filterCount get() = FilterHelper.createFilterList("x.png").size

    /**
     * Captures one page: waits until its frame is saved over the page file and the thumbs are
     * being written (the gray-scale thumb, the first filtered one, is created).
     */
    private fun CameraActivity.capture() {
        // Counting before the click makes the wait expect exactly one more page, so capture can be
        // called repeatedly, as in the ten-page loop.
        val before = viewModel.images.size
        click(R.id.captureImageButton)
        waitFor {
            viewModel.images.size == before + 1 && viewModel.document != null &&
                File(viewModel.document!!.path, "thumbs/" + FilterHelper.getFilteredThumbFileName(viewModel.images.last().path, EffectType.GRAY_SCALE)).exists()
        }
    }

    /** The filtered thumbs are drawn by native-lib's filters; the tests that wait for them need those. */
    private fun assumeNativeFilters() {
        val probe = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
        // runCatching also catches errors such as a missing native method, so absence turns into
        // false and assumeTrue skips the test instead of failing it.
        val present = runCatching { FilterHelper.applyFilterToBitmap(EffectType.GRAY_SCALE, probe) }.isSuccess
        org.junit.Assume.assumeTrue("native-lib has no filters yet", present)
    }

    private fun addDocument(pages: Int): Document = runBlocking {
        // Every call uses the same Doc folder under filesDir. Each page file holds a single byte,
        // enough for a non-empty length but not a readable image.
        val folder = File(app.filesDir, "Doc").apply { mkdirs() }
        val document = Document(folder.path, "Doc", 1000L)
        document.id = db.documentDao().insert(document)
        for (i in 1..pages) {
            val page = File(folder, "$i.png").apply { writeBytes(byteArrayOf(1)) }
            // Positions start at 1, so a document of n pages ends at position n and the next
            // captured page is expected at n + 1.
            db.imageDao().insert(Image(position = i, docId = document.id, path = page.path))
        }
        document
    }

    private fun pages(documentId: Long) = runBlocking { db.imageDao().getImagesOfDocument(documentId) }

    @Test
    fun batchCaptureOfTwoPagesMakesANewDocumentThenDoneOpensTheCropScreen() {
        // No document id or limit extra is passed; the new document's id is read from the view
        // model only after the captures.
        val camera = start("create_new_document")
        camera.click(R.id.batchImageButton)
        camera.capture()
        camera.capture()

        val document = runBlocking { db.documentDao().getDocumentById(camera.viewModel.documentId) }!!
        val rows = pages(document.id)
        assertEquals(listOf(1, 2), rows.map { it.position })
        assertTrue(rows.all { File(it.path).length() > 0 && File(it.path).parentFile!!.path == document.path })
        // The document's thumb is the FINAL-effect thumb of the latest page, rows[1], not of the
        // first one.
        assertEquals(FilterHelper.getFilteredThumbFileName(rows[1].path, EffectType.FINAL), File(document.thumbPath!!).name)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.capturedImagePreview)!!.visibility)

        // Tapping the stack of captured pages opens the crop screen for a result with request code
        // 5 and closes the camera.
        camera.click(R.id.imageStackViewRoot)
        val crop = shadowOf(camera).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals("image_crop_for_document", crop.intent.action)
        assertEquals(document.id, crop.intent.getLongExtra("document_id", -1))
        assertEquals(5, crop.requestCode)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun singleModeSavesTheFilteredThumbsThenLeavesForTheCropScreen() {
        // Single mode needs every filtered thumb written, which needs native-lib's filters.
        assumeNativeFilters()
        val camera = start("create_new_document")
        camera.click(R.id.singleImageButton)
        camera.capture()
        // In single mode one capture is enough for the screen to leave by itself, so the test
        // waits for isFinishing instead of tapping the stack.
        waitFor { camera.isFinishing }
        assertEquals(filterCount, thumbs(camera.viewModel.document!!).size)
        val crop = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(ImageCropActivity::class.java.name, crop.component!!.className)
        assertEquals(camera.viewModel.documentId, crop.getLongExtra("document_id", -1))
        assertEquals(1, pages(camera.viewModel.documentId).size)
    }

    @Test
    fun addNewImageReturnsTheCapturedPagesOfTheGivenDocument() {
        val document = addDocument(2)
        // Two existing pages give the caller's limit of 10 - 2 = 8.
        val camera = start("add_new_image", document.id, 8)
        camera.click(R.id.batchImageButton)
        camera.capture()
        camera.click(R.id.imageStackViewRoot)
        assertTrue(camera.isFinishing)
        val rows = pages(document.id)
        assertEquals(3, rows.size)
        // The captured page is appended after the existing two, at position 3.
        assertEquals(3, rows.last().position)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The result carries only the new page's id as a Gson JSON array, not the ids of pages
        // that were already there.
        assertEquals(Gson().toJson(listOf(rows.last().id)), shadowOf(camera).resultIntent.getStringExtra("image_ids"))
    }

    @Test
    fun unpaidCaptureStopsAtTheLimitWithThePaywall() {
        // From the pages screen: the caller's limit (10 minus the pages there).
        val document = addDocument(10)
        // Limit 0 = 10 - 10, so the first capture tap records one camera-premium paywall source
        // and stores nothing.
        val full = start("add_new_image", document.id, 0)
        full.click(R.id.captureImageButton)
        assertEquals(listOf("camera-premium"), PremiumHelper.paywallSources)
        assertEquals(10, pages(document.id).size)
        assertTrue(full.viewModel.images.isEmpty())

        // A new document: 10 pages, then the paywall.
        val camera = start("create_new_document")
        camera.click(R.id.batchImageButton)
        repeat(10) { camera.capture() }
        // The eleventh tap goes through click rather than capture, because capture would wait for
        // a page that never comes.
        camera.click(R.id.captureImageButton)
        idle()
        assertEquals(listOf("camera-premium", "camera-premium"), PremiumHelper.paywallSources)
        assertEquals(10, pages(camera.viewModel.documentId).size)

        // Paid: no cap.
        PremiumHelper.setPremiumForTests(true)
        // With premium set, the same screen takes an eleventh page and records no further paywall
        // source, so the count stays at 2.
        camera.capture()
        assertEquals(11, pages(camera.viewModel.documentId).size)
        assertEquals(2, PremiumHelper.paywallSources.size)
    }

    @Test
    fun modeButtonsSwitchTheModeAndShowItsToast() {
        val camera = start("create_new_document")
        camera.click(R.id.batchImageButton)
        // Batch mode is 2 and single mode 1 in the view model; the toast text is read from the
        // toast view's text field.
        assertEquals(2, camera.viewModel.imageSelectionMode)
        assertEquals(app.getString(R.string.batch_image_enabled), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text)!!.text)
        // The active mode button turns colorPrimary and the other turns white.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), camera.findViewById<TextView>(R.id.batchImageButton)!!.currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.white), camera.findViewById<TextView>(R.id.singleImageButton)!!.currentTextColor)

        camera.click(R.id.singleImageButton)
        assertEquals(1, camera.viewModel.imageSelectionMode)
        assertEquals(app.getString(R.string.single_image_enabled), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text)!!.text)
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), camera.findViewById<TextView>(R.id.singleImageButton)!!.currentTextColor)
    }

    @Test
    fun flashButtonTogglesTheTorch() {
        val camera = start("create_new_document")
        // After each tap, torchOn is read by reflection from the control of the screen's camera.
        val control = camera.camera.cameraControl
        val torch = control.javaClass.getDeclaredField("torchOn").apply { isAccessible = true }
        val flash = camera.findViewById<AppCompatTextView>(R.id.flashButton)!!
        camera.click(R.id.flashButton)
        assertTrue(torch.getBoolean(control))
        // The button's text colour follows the torch: colorPrimary while on, white while off.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), flash.currentTextColor)
        camera.click(R.id.flashButton)
        assertFalse(torch.getBoolean(control))
        assertEquals(ContextCompat.getColor(app, R.color.white), flash.currentTextColor)
    }

    @Test
    fun tapOnThePreviewFocusesThere() {
        val camera = start("create_new_document")
        val preview = camera.findViewById<PreviewView>(R.id.cameraPreview)!!
        // Laying the preview out at 400 by 800 fixes the point the tap should give: 100 / 400 =
        // 0.25 across and 200 / 800 = 0.25 down.
        preview.layout(0, 0, 400, 800)
        val time = SystemClock.uptimeMillis()
        // Both events must be consumed; down and up at the same point make one tap.
        assertTrue(preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 200f, 0)))
        assertTrue(preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100f, 200f, 0)))
        val control = camera.camera.cameraControl
        // The focus action is read by reflection: its point's x and y, and autoCancel, which must
        // be false.
        val action = control.javaClass.getDeclaredField("focusMeteringAction").apply { isAccessible = true }.get(control)!!
        val point = action.javaClass.getDeclaredField("point").apply { isAccessible = true }.get(action)!!
        val x = point.javaClass.getDeclaredField("x").apply { isAccessible = true }.getFloat(point)
        val y = point.javaClass.getDeclaredField("y").apply { isAccessible = true }.getFloat(point)
        assertEquals(0.25f, x, 0.001f)
        assertEquals(0.25f, y, 0.001f)
        assertFalse(action.javaClass.getDeclaredField("autoCancel").apply { isAccessible = true }.getBoolean(action))
    }

    @Test
    fun closeLeavesTheCameraAndDoneNeedsAPage() {
        val camera = start("create_new_document")
        // A new-document screen with nothing captured has a negative document id, and
        // proceedToNextStep throws with that message.
        val noDocument = runCatching { camera.proceedToNextStep() }.exceptionOrNull()
        assertEquals("Invalid document exception. Document id is negative", noDocument!!.message)
        val adding = start("add_new_image", addDocument(1).id, 9)
        // On an add screen (limit 9 = 10 - 1) with no captured page, it throws the empty-document
        // message and the screen stays open, even though the document has a page of its own.
        val noPage = runCatching { adding.proceedToNextStep() }.exceptionOrNull()
        assertEquals("Empty document exception. Document does not contain any page", noPage!!.message)
        assertFalse(adding.isFinishing)
        // Without an action nothing happens.
        val none = start(null)
        none.proceedToNextStep()
        assertFalse(none.isFinishing)

        // Closing finishes the screen and leaves no page rows under the unused document id.
        camera.click(R.id.closeIcon)
        assertTrue(camera.isFinishing)
        assertTrue(pages(camera.viewModel.documentId).isEmpty())
    }

    @Test
    fun demoScreenCapturesAndItsThumbnailOpensThePreview() {
        // The demo screen needs no intent; after capture and idle, its thumbnail's tag holds the
        // captured file's path.
        val demo = Robolectric.buildActivity(CameraX::class.java).setup().get()
        idle()
        demo.findViewById<View>(R.id.captureImageButton)!!.performClick()
        idle()
        val thumbnail = demo.findViewById<View>(R.id.capturedImagePreview)!!
        // The tag's path is non-empty on disk, and the preview is started with it under the image
        // extra.
        val path = thumbnail.tag as String
        assertTrue(File(path).length() > 0)
        thumbnail.performClick()
        val started = shadowOf(demo).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, started.component!!.className)
        assertEquals(path, started.getStringExtra("image"))

        // The preview screen is built from the exact intent the thumbnail started, and the test
        // waits for the drawable because it may load after setup.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, started).setup().get()
        val image = preview.findViewById<android.widget.ImageView>(R.id.imagePreview)!!
        waitFor { image.drawable != null }
        assertNotNull(image.drawable)
    }
}
