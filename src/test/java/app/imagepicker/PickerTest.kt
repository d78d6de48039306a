/*
 * Exercises the image picker end to end. MediaProvider stands in for the MediaStore images table
 * with an in-memory SQLite table. deviceImage writes a real JPEG under a fake sdcard folder,
 * inserts its row and registers the file as the stream behind the row's content URI. Tests start
 * the picker either from a bare activity through ImagePicker.Builder or from the app's home and
 * pages screens. They tap grid cells after forcing a layout, press toolbar buttons, and check the
 * listener results, the pick order, the copied files and the app's database rows. The @Before
 * registers MediaProvider for every test, and the @After empties the paywall source list that the
 * last test reads.
 */
package app.imagepicker

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressTextBinding
import app.document.FilterHelper
import app.filters.EffectType
import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity
import com.google.gson.Gson
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import picker.ImagePicker

/** The device's MediaStore images: rows of a small table (their files are streamed through the shadow resolver). */
class MediaProvider : ContentProvider() {
    /**
     * The database is in memory, since create(null) is given no file, and it is built in onCreate.
     * Its columns match the keys deviceImage puts.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_modified INTEGER, relative_path TEXT)")
        return true
    }

    /**
     * When the last segment is all digits, as in .../media/7, the caller's selection is replaced
     * by a lookup on _id = 7. Any other URI keeps the caller's selection and arguments.
     */
    private fun byId(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> =
        if (uri.lastPathSegment!!.all { it.isDigit() }) "_id = ?" to arrayOf(uri.lastPathSegment!!) else selection to args

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val (where, whereArgs) = byId(uri, selection, args)
        return db.query("images", projection, where, whereArgs, null, null, sortOrder)
    }

    /**
     * The new row id is appended to the URI. The first insert into the fresh table yields an id of
     * 1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

    override fun getType(uri: Uri): String = "image/jpeg"
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

/** A provider whose rows have no modification date; it keeps the cursor it handed out. */
class UndatedProvider : ContentProvider() {
    /**
     * The last cursor handed out is kept so a test can check afterwards that the app closed it.
     */
    var cursor: MatrixCursor? = null

    override fun onCreate() = true
    /**
     * The cursor has only the id and display-name columns, so any read of a modification date from
     * it finds no column.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>(1, "a.jpg")); cursor = this }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun getType(uri: Uri): String = "image/jpeg"
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    private val db get() = app.appComponent.databaseProvider.get()
    /**
     * The folder sits beside filesDir, so the stored _data paths are absolute files inside the
     * app's data directory.
     */
    private val pictures = File(app.filesDir.parentFile, "sdcard/Pictures")

    @After
    fun reset() = PremiumHelper.paywallSources.clear()

    @Before
    fun media() {
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /** A device image in folder [folder], listed in MediaStore; newer [modified] lists first. */
    private fun deviceImage(folder: String, name: String, modified: Long, width: Int = 300): Pair<File, Uri> {
        // Images are blank 400-pixel-high JPEGs. Giving one a different width makes its bytes
        // differ from the default 300-wide ones, which lets byte comparisons tell it apart.
        val file = File(pictures, "$folder/$name").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(width, 400, BufferedImage.TYPE_INT_RGB), "jpg", file)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.DATE_MODIFIED, modified)
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folder/")
        }
        // The insert reaches MediaProvider, and the returned URI ends in the new row id.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // Reads through the content resolver for this URI stream the file written above.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return file to uri
    }

    /** A picker as the app opens it. */
    private fun picker(configure: ImagePicker.Builder.() -> Unit = {}): Pair<Activity, ImagePickerActivity> {
        // A blank activity is the caller. Multi-select is set first, so the configure lambda can
        // still turn it off.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePicker(ImagePicker.Builder(caller).apply { multiSelect = true; configure() }).start()
        // The picker activity is built from the intent the builder started on the caller.
        return caller to start(shadowOf(caller).nextStartedActivity)
    }

    /**
     * Idling after setup lets the picker's loading work finish before the test inspects it.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The cast assumes the container fragment's root view is the RecyclerView, and fails the test
     * otherwise.
     */
    private fun ImagePickerActivity.list() = supportFragmentManager.findFragmentById(R.id.container)!!.view as RecyclerView

    private fun RecyclerView.tap(position: Int) {
        // The view is measured and laid out at a fixed 1080x1920 so that view holders exist.
        // Without this the holder lookup can return null, and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun ImagePickerActivity.openFolder(position: Int) {
        list().tap(position)
        // A second idle lets the opened folder's images load.
        idle()
    }

    /**
     * Flattens the view tree depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Collects TextView texts in tree order and skips views that hold no text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun galleryImportFromHomeMakesANewDocumentAndOpensItsCropScreen() {
        val (first, _) = deviceImage("Trip", "a.jpg", 2000)
        val (second, _) = deviceImage("Trip", "b.jpg", 1000, width = 200)
        val (third, _) = deviceImage("Trip", "c.jpg", 500)
        val main = AppTestSupport.startMain().get()
        main.findViewById<View>(R.id.galleryMenu)!!.performClick()
        val picker = start(shadowOf(main).nextStartedActivity)
        // One folder holds all three images, so the folder list has a single row with the count 3.
        assertEquals(listOf("Trip (3)"), texts(picker.list().getChildAt(0)))

        picker.openFolder(0)
        // Newest first puts a.jpg at 0, b.jpg at 1 and c.jpg at 2, so these taps select in the
        // order b, a, c.
        picker.pickerView.grid.tap(1)
        picker.pickerView.grid.tap(0)
        picker.pickerView.grid.tap(2)
        picker.toolbar.doneButton.performClick()
        assertTrue(picker.isFinishing)

        // The test polls with peek so the intent stays queued for the next line to take.
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == ImageCropActivity::class.java.name }
        val crop = shadowOf(main).nextStartedActivity
        assertEquals("image_crop_for_document", crop.action)
        val documentId = crop.getLongExtra("document_id", -1)
        val pages = runBlocking { db.imageDao().getImagesOfDocument(documentId) }
        val document = runBlocking { db.documentDao().getDocumentById(documentId) }!!
        // Pages are numbered from 1 in pick order.
        assertEquals(listOf(1, 2, 3), pages.map { it.position })
        // Pick order: b.jpg, a.jpg, then c.jpg, each copied into the document's folder.
        assertArrayEquals(second.readBytes(), File(pages[0].path).readBytes())
        assertArrayEquals(first.readBytes(), File(pages[1].path).readBytes())
        assertArrayEquals(third.readBytes(), File(pages[2].path).readBytes())
        assertTrue(pages.all { File(it.path).parent == document.path })
        // Each page has its filtered thumbs, as a captured page does; the home row counts three pages.
        assertTrue(pages.all { File(document.path, "thumbs/" + FilterHelper.getFilteredThumbFileName(it.path, EffectType.FINAL)).length() > 0 })
        // Before the row exists, the safe-call chain gives null, and toString turns it into
        // "null", so waitFor keeps polling.
        val row = { main.findViewById<RecyclerView>(R.id.documentList)!!.getChildAt(0)?.findViewById<TextView>(R.id.documentSubtitle)?.text.toString() }
        waitFor { row() == "3 Images" }
        // The document is named by today's date, its month counted from 1.
        val today = Calendar.getInstance()
        // Day and month are padded to two digits, so the fifth day of the third month appears as
        // 05-03 before the year. The test checks only the prefix.
        assertTrue(document.title, document.title.startsWith("Document_%02d-%02d-%d-".format(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR))))
        val progress = ShadowDialog.getLatestDialog()
        // The progress binding is found in the dialog's view tree. Its last text shows that all
        // three images were counted before the dialog closed.
        assertEquals("Processing image (3/3)", views(progress.window!!.decorView).firstNotNullOf { DataBindingUtil.getBinding<ProgressTextBinding>(it) }.mText)
        assertFalse(progress.isShowing)
    }

    @Test
    fun foldersListTheirOwnImagesNewestFirst() {
        // Trip holds old at 1000 and new at 2000, Scans holds page at 1500, and Trip/Inner holds
        // deep at 3000.
        deviceImage("Trip", "old.jpg", 1000)
        deviceImage("Scans", "page.jpg", 1500)
        deviceImage("Trip", "new.jpg", 2000)
        deviceImage("Trip/Inner", "deep.jpg", 3000)
        val (_, picker) = picker()
        // Folders sort by their newest image: Inner at 3000, Trip at 2000, Scans at 1500. Inner is
        // listed on its own, so Trip counts 2, not 3.
        assertEquals(listOf("Inner (1)", "Trip (2)", "Scans (1)"), (0 until 3).flatMap { texts(picker.list().getChildAt(it)) })

        picker.openFolder(1)
        // Within a folder, images are also listed newest first.
        assertEquals(listOf("new.jpg", "old.jpg"), picker.pickerView.adapter.images.map { File(it.path).name })
        assertEquals("Trip", picker.toolbar.title.text)
        // Back returns to the folder list.
        picker.onBackPressedDispatcher.onBackPressed()
        idle()
        // Three rows show that the folder list came back rather than the image grid.
        assertEquals(3, picker.list().adapter!!.itemCount)
    }

    @Test
    fun selectAllThenNoneAndPickOrder() {
        // With newest first, 3.jpg is at position 0 and 1.jpg at position 2.
        for (i in 1..3) deviceImage("Trip", "$i.jpg", i * 1000L)
        val (_, picker) = picker()
        picker.openFolder(0)
        val adapter = picker.pickerView.adapter
        picker.pickerView.grid.tap(2)
        picker.pickerView.grid.tap(0)
        // selectionOrder maps an adapter position to its pick number: position 2 was picked first
        // and position 0 second.
        assertEquals(mapOf(2 to 1, 0 to 2), adapter.selectionOrder)
        // Unpicking the first moves the later pick up.
        picker.pickerView.grid.tap(2)
        assertEquals(mapOf(0 to 1), adapter.selectionOrder)

        picker.toolbar.selectAllButton.performClick()
        assertEquals(adapter.images, adapter.selectedImages)
        // Select all numbers the images 1 to 3 in position order and leaves nextOrder one past the
        // last.
        assertEquals(mapOf(0 to 1, 1 to 2, 2 to 3), adapter.selectionOrder)
        assertEquals(4, adapter.nextOrder)
        assertEquals(app.getString(R.string.select_none), picker.toolbar.selectAllButton.text)
        // While a selection exists, the done label shows the count in parentheses.
        assertEquals(app.getString(R.string.done) + " (3)", picker.toolbar.doneButton.text)

        picker.toolbar.selectAllButton.performClick()
        // The second press clears all three selection structures together and resets numbering to
        // 1.
        assertTrue(adapter.selectedImages.isEmpty() && adapter.selectionOrder.isEmpty() && adapter.selectedPositions.isEmpty())
        assertEquals(1, adapter.nextOrder)
        assertEquals(app.getString(R.string.select_all), picker.toolbar.selectAllButton.text)
        assertEquals(app.getString(R.string.done), picker.toolbar.doneButton.text)
    }

    @Test
    fun pickingPastMaxCountReportsTheLimitAndDoneReturnsThePaths() {
        val files = (1..3).map { deviceImage("Trip", "$it.jpg", it * 1000L).first }
        var limitReached = 0
        var picked: ArrayList<String>? = null
        val (_, picker) = picker {
            // With a limit of 2, the third tap is refused and reports the limit once.
            maxCount = 2
            batchListener = object : ImagePicker.Listener {
                override fun onImagesSelected(imagePaths: ArrayList<String>) { picked = imagePaths }
                override fun onLimitReached(activity: Activity) { limitReached++ }
            }
        }
        picker.openFolder(0)
        (0..2).forEach { picker.pickerView.grid.tap(it) }
        assertEquals(1, limitReached)
        assertEquals(2, picker.pickerView.adapter.selectedImages.size)
        // Select all takes every image; done past the limit reports it again and stays open.
        picker.toolbar.selectAllButton.performClick()
        picker.toolbar.doneButton.performClick()
        // Select all is allowed past the limit, but done then refuses it. That is the second limit
        // report, and the picker stays open.
        assertEquals(2, limitReached)
        assertFalse(picker.isFinishing)

        // This press clears the selection, so the single tap picks position 0, the newest image,
        // 3.jpg, which is files[2].
        picker.toolbar.selectAllButton.performClick()
        picker.pickerView.grid.tap(0)
        picker.toolbar.doneButton.performClick()
        assertEquals(listOf(files[2].path), picked)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun singleSelectReturnsTheTappedImage() {
        val (file, _) = deviceImage("Trip", "one.jpg", 1000)
        var picked: String? = null
        val (_, picker) = picker {
            multiSelect = false
            singleListener = ImagePicker.SingleListener { picked = it }
        }
        picker.openFolder(0)
        // Single-select hides select all, and one tap returns and finishes the picker without a
        // done press.
        assertEquals(View.GONE, picker.toolbar.selectAllButton.visibility)
        picker.pickerView.grid.tap(0)
        assertEquals(file.path, picked)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun systemChooserImagesAreCopiedToTheCacheAndReturned() {
        val (first, firstUri) = deviceImage("Trip", "a.jpg", 1000)
        val (_, secondUri) = deviceImage("Trip", "b.jpg", 2000)
        var picked: ArrayList<String>? = null
        val (_, picker) = picker {
            batchListener = object : ImagePicker.Listener {
                override fun onImagesSelected(imagePaths: ArrayList<String>) { picked = imagePaths }
                override fun onLimitReached(activity: Activity) {}
            }
        }
        picker.openFolder(0)
        // Done with nothing selected opens the system chooser, as the gallery button does.
        picker.toolbar.doneButton.performClick()
        val chooser = shadowOf(picker).nextStartedActivityForResult
        // The system chooser uses request code 4 and wraps a multi-select GET_CONTENT intent. The
        // gallery button below must use the same code.
        assertEquals(4, chooser.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_GET_CONTENT, content.action)
        assertTrue(content.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        picker.toolbar.galleryButton.performClick()
        assertEquals(4, shadowOf(picker).nextStartedActivityForResult.requestCode)

        val result = Intent().apply {
            clipData = ClipData.newRawUri("images", firstUri).apply { addItem(ClipData.Item(secondUri)) }
        }
        // The result carries two MediaStore URIs as clip data, the form a multi-select chooser
        // returns.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, result)
        waitFor { picked != null }
        val copies = picked!!.map { File(it) }
        assertEquals(2, copies.size)
        // Each picked image is copied into cacheDir/tmp_images and must not be empty.
        assertTrue(copies.all { it.parentFile == File(app.cacheDir, "tmp_images") && it.length() > 0 })
        assertTrue(picker.isFinishing)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        // The source file is still there, so the import copies and does not move.
        assertTrue(first.exists())
    }

    @Test
    fun systemChooserWithNothingUsableKeepsThePickerOpenAndClosesTheProgress() {
        val (_, picker) = picker()
        // Row 99 is never inserted, so the _id lookup returns an empty cursor.
        val missing = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 99)
        val undated = Robolectric.setupContentProvider(UndatedProvider::class.java, "undated.test")
        // Neither URI yields a usable image: one has no row, and the other's row has no date
        // column.
        val result = Intent().apply { clipData = ClipData.newRawUri("images", missing).apply { addItem(ClipData.Item(Uri.parse("content://undated.test/1"))) } }
        picker.toolbar.galleryButton.performClick()
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(picker.isFinishing)
        // The cursor from the undated provider must be closed even though its row was rejected.
        assertTrue(undated.cursor!!.isClosed)
    }

    /**
     * Inserts a document named Doc and pages at positions 1 to count, each backed by a one-byte
     * file in the document's folder.
     */
    private fun documentWithPages(count: Int): Document = runBlocking {
        val folder = File(app.filesDir, "Doc").apply { mkdirs() }
        val document = Document(folder.path, "Doc", 1000L)
        document.id = db.documentDao().insert(document)
        for (i in 1..count) db.imageDao().insert(Image(position = i, docId = document.id, path = File(folder, "$i.jpg").apply { writeBytes(byteArrayOf(1)) }.path))
        document
    }

    private fun pagesScreen(document: Document): DocumentPagesActivity {
        // The media-read permission is granted and the service is registered before the screen is
        // built. The idle then lets its loading work finish.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        AppTestSupport.registerService()
        val intent = Intent(app, DocumentPagesActivity::class.java).putExtra("document_id", document.id)
        return Robolectric.buildActivity(DocumentPagesActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun galleryAddOnThePagesScreenAppendsCopiesAndOpensTheirCrop() {
        val (file, _) = deviceImage("Trip", "a.jpg", 1000)
        val document = documentWithPages(2)
        val pagesScreen = pagesScreen(document)
        pagesScreen.addImageOptionsListener.onPickImage()
        val picker = start(shadowOf(pagesScreen).nextStartedActivity)
        // A document with 2 pages allows 8 more, which matches the ten-page cap the last test
        // checks.
        assertEquals(8, picker.c.settings.maxCount)
        picker.openFolder(0)
        picker.pickerView.grid.tap(0)
        picker.toolbar.doneButton.performClick()

        waitFor { shadowOf(pagesScreen).peekNextStartedActivity()?.component?.className == ImageCropActivity::class.java.name }
        val crop = shadowOf(pagesScreen).nextStartedActivity
        assertEquals("image_crop_for_multiple_image", crop.action)
        val pages = runBlocking { db.imageDao().getImagesOfDocument(document.id) }
        // The picked image is appended as the next position after the two existing pages.
        val added = pages.single { it.position == 3 }
        // The crop intent carries the new page ids as a JSON list.
        assertEquals(Gson().toJson(listOf(added.id)), crop.getStringExtra("image_ids"))
        assertEquals(document.path, File(added.path).parent)
        assertArrayEquals(file.readBytes(), File(added.path).readBytes())
        assertTrue(File(document.path, "thumbs/" + FilterHelper.getFilteredThumbFileName(added.path, EffectType.FINAL)).length() > 0)
    }

    @Test
    fun unpaidGalleryAddStopsAtTenPagesWithThePaywall() {
        (1..2).forEach { deviceImage("Trip", "$it.jpg", it * 1000L) }
        val pagesScreen = pagesScreen(documentWithPages(9))
        // The test waits for all nine pages to load before opening the picker, so the limit is
        // computed from the full count.
        waitFor { pagesScreen.viewModel.images?.size == 9 }
        pagesScreen.addImageOptionsListener.onPickImage()
        val picker = start(shadowOf(pagesScreen).nextStartedActivity)
        // Nine existing pages leave room for one: 10 - 9 = 1.
        assertEquals(1, picker.c.settings.maxCount)
        picker.openFolder(0)
        picker.pickerView.grid.tap(0)
        picker.pickerView.grid.tap(1)
        // The refused second tap records this paywall source and keeps the selection at one.
        assertEquals(listOf("premium-at-batch-image"), PremiumHelper.paywallSources)
        assertEquals(1, picker.pickerView.adapter.selectedImages.size)
    }
}
