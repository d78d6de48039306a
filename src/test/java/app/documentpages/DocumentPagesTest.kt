/*
 * Robolectric tests of the document pages screen, driven the way a user drives it. Documents with
 * real JPEG pages are stored through the app's DAOs and opened from the home list. They are then
 * dragged, tapped, renamed, extended from the camera or gallery, and deleted. Each test checks the
 * database rows and positions, the files in the document folder, the toasts and dialogs shown, and
 * the intents started. Opened screens are kept so tearDown can pause, stop and destroy them, and
 * the premium state is reset after every test.
 */
package app.documentpages

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.NameDialog
import app.document.FileStorage
import app.document.FilterHelper
import app.filters.EffectType
import app.navigation.ActivityNavigator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import com.zipoapps.premiumhelper.PremiumHelper
import java.io.File
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {
    private val db get() = app.appComponent.databaseProvider.get()
    private val screens = ArrayList<ActivityController<DocumentPagesActivity>>()

    /** A document folder with [pages] real JPEG pages, stored through the app's DAOs. */
    private fun addDocument(title: String, pages: Int): Document = runBlocking {
        // Folders live under filesDir/docs by title, so two documents in one test need different
        // titles, as Other and Receipt have.
        val folder = File(app.filesDir, "docs/$title").apply { mkdirs() }
        val document = Document(folder.path, title, 1000L)
        document.id = db.documentDao().insert(document)
        for (n in 1..pages) {
            val file = File(folder, "$n.jpg")
            // Pages get different red levels, n * 60; page 2, for example, uses 120.
            val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(n * 60, 90, 200)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Positions run from 1 to pages and each file is named after its position, so asserts
            // can follow a page by file name after reordering.
            db.imageDao().insert(Image(path = file.path, position = n, docId = document.id))
        }
        document
    }

    private fun pagesOf(document: Document) = runBlocking { db.imageDao().getImagesOfDocument(document.id) }

    /** Opens the document from the home tab, as a user does, and starts the screen the tap asked for. */
    private fun open(document: Document): DocumentPagesActivity {
        val main = AppTestSupport.startMain().get()
        val list = main.findViewById<RecyclerView>(R.id.documentList)!!
        // The test waits for the home list to show rows, then finds the row whose title matches
        // rather than relying on its index.
        waitFor { list.childCount > 0 }
        val index = (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.documentTitle)?.text == document.title }
        list.getChildAt(index).performClick()
        // The home screen is not followed into the pages screen; the intent it started is replayed
        // into a fresh controller.
        val intent: Intent = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(DocumentPagesActivity::class.java, intent).setup()
        screens.add(controller)
        val activity = controller.get()
        // open returns only once the adapter shows as many items as the document has rows.
        waitFor { activity.adapter.itemCount == pagesOf(document).size }
        return activity
    }

    @After
    fun tearDown() {
        PremiumHelper.setPremiumForTests(false)
        PremiumHelper.paywallSources.clear()
        // runCatching keeps one failing lifecycle step from stopping the rest of teardown.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        AppTestSupport.closeAll()
    }

    private fun DocumentPagesActivity.grid() = findViewById<RecyclerView>(R.id.documentPagesList)!!

    @Test
    fun pagesScreenShowsTheDocumentsPagesInAGridUnderItsTitle() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        assertEquals("Receipt", activity.findViewById<Toolbar>(R.id.appToolbar)!!.title.toString())
        // The grid has two columns and holds exactly the three pages in position order; after
        // idle, all three are laid out as children.
        assertEquals(2, (activity.grid().layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("1.jpg", "2.jpg", "3.jpg"), activity.adapter.documentPagesWithAd.map { File(it.image!!.path).name })
        idle()
        assertEquals(3, activity.grid().childCount)
    }

    /** A long press on [from], then the finger moves in steps onto [to] and lifts, as ItemTouchHelper reads touches. */
    private fun DocumentPagesActivity.drag(from: Int, vararg to: Int) {
        val grid = grid()
        // Centres of the laid-out children are taken once, before the drag, so later targets are
        // found by where pages started, even after they swap.
        val slots = (0 until grid.childCount).map { grid.getChildAt(it).let { v -> (v.left + v.right) / 2f to (v.top + v.bottom) / 2f } }
        fun centre(index: Int) = slots[index]
        val downTime = SystemClock.uptimeMillis()
        var (x, y) = centre(from)
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        // Waiting out the long-press timeout plus 100 ms on the main looper makes the press count
        // as long before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        for (index in to) {
            // The finger goes a third past the target's centre: ItemTouchHelper swaps once the held
            // page passes the target's far edge.
            val (cx, cy) = centre(index)
            // With the finger at x 100 and a target centre at 400, tx = 400 + 300 / 3 = 500.
            val tx = cx + (cx - x) / 3
            val ty = cy + (cy - y) / 3
            // Five moves of a fifth each, with 20 ms between them, give the helper frames to
            // follow instead of one jump.
            for (step in 1..5) {
                grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (tx - x) * step / 5, y + (ty - y) * step / 5, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            // The next target is measured from where the finger now is, not from the start.
            x = tx
            y = ty
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // A second of idle lets the drop, and whatever it saves, run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun draggingPageOneOntoPageThreeSavesTheNewOrderOfThatDocumentOnly() {
        val other = addDocument("Other", 3)
        val document = addDocument("Receipt", 3)
        // A tall screen: a page held at the grid's edge makes ItemTouchHelper scroll on every frame.
        RuntimeEnvironment.setQualifiers("+h1000dp")
        val activity = open(document)
        // Dragging page 1 onto page 3 gives 2, 3, 1 by file name, with positions renumbered 1 to
        // 3; the other document's rows must not change.
        activity.drag(0, 2)
        waitFor { pagesOf(document).map { File(it.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
        assertEquals(listOf(1, 2, 3), pagesOf(document).map { it.position })
        assertEquals(listOf("1.jpg" to 1, "2.jpg" to 2, "3.jpg" to 3), pagesOf(other).map { File(it.path).name to it.position })
        waitFor { activity.adapter.documentPagesWithAd.map { File(it.image!!.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
    }

    @Test
    fun aDragOverSeveralPagesMovesThePageItStartedWith() {
        val document = addDocument("Receipt", 3)
        RuntimeEnvironment.setQualifiers("+h1000dp")
        val activity = open(document)
        // The drag passes over page 2 before stopping on page 3, and the result matches one direct
        // move of the first page.
        activity.drag(0, 1, 2)
        waitFor { pagesOf(document).map { File(it.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
        waitFor { activity.adapter.documentPagesWithAd.map { File(it.image!!.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
        // A page picked up and put down where it was leaves the order alone.
        activity.drag(1)
        idle()
        assertEquals(listOf("2.jpg" to 1, "3.jpg" to 2, "1.jpg" to 3), pagesOf(document).map { File(it.path).name to it.position })
    }

    private fun DocumentPagesActivity.page(index: Int) = grid().findViewHolderForAdapterPosition(index)!!.itemView

    /** The page's menu (its ⋮ button), then one of the menu's rows. */
    private fun DocumentPagesActivity.pageMenu(index: Int, row: Int) {
        page(index).findViewById<View>(R.id.imageMoreOptionButton)!!.performClick()
        idle()
        // The sheet is found by its tag in the activity's fragment manager; requireView fails if
        // it never showed.
        val sheet = supportFragmentManager.findFragmentByTag("ImageMoreOptionBottomSh") as DialogFragment
        sheet.requireView().findViewById<View>(row)!!.performClick()
        idle()
    }

    private fun positive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun tappingAPageOpensTheEditScreenAtThatPage() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        // A tap on the second page, index 1, starts the edit screen with that index as
        // image_position and with that row's id and path.
        activity.page(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, started.component!!.className)
        assertEquals("image_crop_for_single_image", started.action)
        assertEquals(document.id, started.getLongExtra("document_id", -1))
        assertEquals(1, started.getIntExtra("image_position", -1))
        assertEquals(pagesOf(document)[1].id, started.getLongExtra("image_id", -1))
        assertEquals(pagesOf(document)[1].path, started.getStringExtra("image_path"))
    }

    @Test
    fun pageMenuDeleteRemovesThePageAndItsFileAndRenumbersTheRest() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        val first = pagesOf(document)[0]
        // The menu's delete row shows a confirm dialog, and positive accepts it.
        activity.pageMenu(0, R.id.deleteImage)
        assertEquals(app.getString(R.string.image_delete_warning_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        positive()
        // Done once two rows are left and the progress dialog reference is cleared.
        waitFor { pagesOf(document).size == 2 && activity.dialogHelper.progressDialog == null }
        // Deleting 1.jpg leaves 2.jpg and 3.jpg moved up to positions 1 and 2, and the deleted
        // page's file is removed.
        assertEquals(listOf("2.jpg" to 1, "3.jpg" to 2), pagesOf(document).map { File(it.path).name to it.position })
        assertFalse(File(first.path).exists())
        assertEquals(app.getString(R.string.image_is_deleted), ShadowToast.getTextOfLatestToast())
        val thumb = FilterHelper.getFilteredThumbFileName(pagesOf(document)[0].path, EffectType.FINAL)
        // The document's thumb moves to the FINAL thumb of the new first page.
        assertEquals(FileStorage.getThumbFile(document.path, thumb).path, runBlocking { db.documentDao().getDocumentById(document.id) }!!.thumbPath)
        waitFor { activity.adapter.itemCount == 2 }
    }

    private fun DocumentPagesActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The bottom bar's "add pages", then the camera or gallery row of its sheet. */
    private fun DocumentPagesActivity.addPages(row: Int) {
        tap(R.id.addImageMenu)
        val sheet = supportFragmentManager.findFragmentByTag("image_add_option") as DialogFragment
        sheet.requireView().findViewById<View>(row)!!.performClick()
        idle()
    }

    @Test
    fun addPagesFromTheCameraOpensItForTheRoomLeftAndCropsThePagesItReturns() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission is granted first, so the add sheet goes straight to the camera.
        activity.addPages(R.id.captureImage)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        assertEquals("add_new_image", camera.intent.action)
        assertEquals(document.id, camera.intent.getLongExtra("document_id", -1))
        // Three pages leave 10 - 3 = 7 to add, sent as max_image_limit_to_add with request code 6.
        assertEquals(7, camera.intent.getIntExtra("max_image_limit_to_add", -2))
        assertEquals(6, camera.requestCode)

        // The camera stores its shots as pages of the document and returns their ids.
        val shots = runBlocking { (4..5).map { Image(path = File(document.path, "$it.png").path, position = it, docId = document.id).apply { id = db.imageDao().insert(this) } } }
        val cameraScreen = Robolectric.buildActivity(Activity::class.java).get()
        // ActivityNavigator builds the camera's result on a bare Activity, and that result intent
        // is fed back to the pages screen.
        ActivityNavigator(cameraScreen).returnImages(ArrayList(shots))
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(cameraScreen).resultIntent)
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(ImageCropActivity::class.java.name, crop.component!!.className)
        assertEquals("image_crop_for_multiple_image", crop.action)
        // The crop screen receives the returned ids as a JSON array, in order.
        assertEquals(shots.map { it.id }, Gson().fromJson(crop.getStringExtra("image_ids"), LongArray::class.java).toList())
        assertEquals(document.id, crop.getLongExtra("document_id", -1))
        // The grid then shows five items: three old pages and two new ones.
        waitFor { activity.adapter.itemCount == 5 }
    }

    @Test
    fun addPagesFromTheGalleryCopiesThePickedImagesIntoTheDocumentWithProgress() {
        val document = addDocument("Receipt", 2)
        val activity = open(document)
        shadowOf(activity).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.addPages(R.id.pickImage)
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val picker = ImagePickerActivity.settings
        // Two pages leave 8 for the picker, and several images may be picked at once.
        assertEquals(8, picker.maxCount)
        assertTrue(picker.multiSelect)

        val picked = listOf("a", "b", "c").map { name ->
            File(app.cacheDir, "$name.jpg").apply {
                outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        // Calling the picker's batch listener directly plays the part of the picker screen
        // returning three 30 by 20 JPEGs from the cache folder.
        picker.batchListener.onImagesSelected(ArrayList(picked.map { it.path }))
        // The latest dialog just after the call is the progress dialog, which must be showing and
        // then close when copying ends.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        waitFor { !progress.isShowing }
        val pages = pagesOf(document)
        assertEquals(listOf(1, 2, 3, 4, 5), pages.map { it.position })
        val added = pages.drop(2)
        assertTrue(added.all { File(it.path).parentFile!!.path == document.path })
        // The copies in the document folder match the picked files byte for byte, at positions 3
        // to 5 after the two old pages.
        assertEquals(picked.map { it.readBytes().toList() }, added.map { File(it.path).readBytes().toList() })
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals("image_crop_for_multiple_image", crop.action)
        // Only the three added ids go to the crop screen.
        assertEquals(added.map { it.id }, Gson().fromJson(crop.getStringExtra("image_ids"), LongArray::class.java).toList())
    }

    @Test
    fun tenPagesCapAddingForUnpaidUsersOnly() {
        val document = addDocument("Receipt", 10)
        val activity = open(document)
        // At ten pages, an unpaid tap on add records the premium-at-batch-image source and opens
        // no add sheet.
        activity.tap(R.id.addImageMenu)
        assertEquals(listOf("premium-at-batch-image"), PremiumHelper.paywallSources)
        assertNull(activity.supportFragmentManager.findFragmentByTag("image_add_option"))

        PremiumHelper.setPremiumForTests(true)
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        activity.addPages(R.id.captureImage)
        // With premium, both the camera and the picker get -1 as the limit instead of a count.
        assertEquals(-1, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("max_image_limit_to_add", -2))
        activity.addPages(R.id.pickImage)
        assertEquals(-1, ImagePickerActivity.settings.maxCount)
    }

    /** Screens the activity started since the last call, by class name (the permission prompt is one). */
    private fun DocumentPagesActivity.started(): List<String> =
        generateSequence { shadowOf(this).nextStartedActivity }.map { it.component?.className ?: it.action!! }.toList()

    @Test
    fun cameraAndGalleryAskForTheirPermissionFirst() {
        val activity = open(addDocument("Receipt", 1))
        // Without the permission the camera is not started, and the recorded request asks for
        // CAMERA alone with request code 1.
        activity.addPages(R.id.captureImage)
        assertFalse(CameraActivity::class.java.name in activity.started())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA) to 1, request.requestedPermissions.toList() to request.requestCode)
        // Answering denied shows the permission toast and starts nothing; the second answer, after
        // granting, starts only the camera.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_required_msg), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), activity.started())

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(CameraActivity::class.java.name), activity.started())

        activity.addPages(R.id.pickImage)
        assertFalse(ImagePickerActivity::class.java.name in activity.started())
        val read = shadowOf(activity).lastRequestedPermission
        // The gallery asks for READ_MEDIA_IMAGES with request code 7, and granting it starts only
        // the picker.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES) to 7, read.requestedPermissions.toList() to read.requestCode)
        shadowOf(activity).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(7, read.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(ImagePickerActivity::class.java.name), activity.started())
    }

    private fun DocumentPagesActivity.nameDialog() = renameDialog.value as NameDialog

    @Test
    fun renameSavesTheNewTitleAndRefusesAnEmptyName() {
        val document = addDocument("Receipt", 1)
        val activity = open(document)
        activity.tap(R.id.editDocTitleMenu)
        val view = activity.nameDialog().dialogView
        val field = view.findViewById<EditText>(R.id.documentNameField)!!
        assertEquals("Receipt", field.text.toString())

        // A name of spaces alone counts as empty: the error is set and the dialog stays open.
        field.setText("  ")
        view.findViewById<View>(R.id.documentNameSaveButton)!!.performClick()
        assertEquals("Name can not be empty", view.findViewById<TextInputLayout>(R.id.nameInputLayout)!!.error)
        assertTrue(activity.nameDialog().dialog.isShowing)

        field.setText("Invoice")
        // Typing a new name clears the error before save is tapped.
        assertNull(view.findViewById<TextInputLayout>(R.id.nameInputLayout)!!.error)
        view.findViewById<View>(R.id.documentNameSaveButton)!!.performClick()
        // The new title reaches the database, the dialog closes and the toolbar title follows.
        waitFor { runBlocking { db.documentDao().getDocumentById(document.id) }!!.title == "Invoice" }
        assertFalse(activity.nameDialog().dialog.isShowing)
        waitFor { activity.findViewById<Toolbar>(R.id.appToolbar)!!.title.toString() == "Invoice" }
    }

    @Test
    fun theToolbarTitleAlsoOpensTheRenameDialogAndCancelLeavesTheName() {
        val document = addDocument("Receipt", 1)
        val activity = open(document)
        // A tap on the toolbar itself opens the same dialog as the menu item.
        activity.tap(R.id.appToolbar)
        val view = activity.nameDialog().dialogView
        view.findViewById<EditText>(R.id.documentNameField)!!.setText("Other")
        view.findViewById<View>(R.id.documentNameCancelButton)!!.performClick()
        idle()
        assertFalse(activity.nameDialog().dialog.isShowing)
        // Cancel closes the dialog and discards the typed Other, so the stored title stays
        // Receipt.
        assertEquals("Receipt", runBlocking { db.documentDao().getDocumentById(document.id) }!!.title)
    }

    /** The bottom bar's "delete pages": selection mode, then taps on the given pages. */
    private fun DocumentPagesActivity.select(vararg indexes: Int) {
        tap(R.id.deleteImagesMenu)
        for (index in indexes) {
            page(index).performClick()
            idle()
        }
    }

    @Test
    fun selectedPagesAreDeletedWithProgressAndTheRestRenumbered() {
        val document = addDocument("Receipt", 4)
        val activity = open(document)
        val before = pagesOf(document)
        // The holder of page 1 is kept before selection, to be rebound below.
        val row = activity.grid().findViewHolderForAdapterPosition(0)!!
        activity.select(0, 2)
        // Selecting pages 1 and 3 sets the action mode title to the count, 2, and starts no edit
        // screen.
        assertEquals("2", activity.actionMode!!.title.toString())
        assertEquals(emptyList<String>(), activity.started())
        // A row of page 1, bound to page 2 while selecting (as when recycled), keeps no menu of page 1.
        activity.adapter.onBindViewHolder(row, 1)
        row.itemView.findViewById<View>(R.id.imageMoreOptionButton)!!.performClick()
        idle()
        // After that rebind, its menu button opens no options sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ImageMoreOptionBottomSh"))
        // Delete from the action mode asks with the multiple-delete warning before anything is
        // removed.
        activity.actionMode!!.menu.performIdentifierAction(R.id.delete_menu, 0)
        assertEquals(app.getString(R.string.multiple_document_delete_warning), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        positive()
        // The last ProgressDialog shown carries the deleting_images message and must close when
        // the deletion ends.
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().last()
        assertEquals(app.getString(R.string.deleting_images), shadowOf(progress).message.toString())
        waitFor { !progress.isShowing }
        // With pages 1 and 3 gone, 2.jpg and 4.jpg are renumbered 1 and 2, and both deleted files
        // are removed.
        assertEquals(listOf("2.jpg" to 1, "4.jpg" to 2), pagesOf(document).map { File(it.path).name to it.position })
        assertFalse(File(before[0].path).exists() || File(before[2].path).exists())
        assertEquals(app.getString(R.string.image_is_deleted), ShadowToast.getTextOfLatestToast())
        waitFor { activity.adapter.itemCount == 2 }
        // Selection mode ends once the deletion is done.
        assertFalse(activity.viewModel.selectionMode)
    }

    @Test
    fun selectAllTogglesAndDeletingEveryPageDeletesTheDocument() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        activity.select(1)
        val mode = activity.actionMode!!
        // Select all, starting from one selected page, selects all three and the item then offers
        // select none; a second tap clears the count to 0 and restores select all.
        mode.menu.performIdentifierAction(R.id.select_all_menu, 0)
        assertEquals("3", mode.title.toString())
        assertEquals(app.getString(R.string.select_none), mode.menu.findItem(R.id.select_all_menu).title.toString())
        mode.menu.performIdentifierAction(R.id.select_all_menu, 0)
        assertEquals("0", mode.title.toString())
        assertEquals(app.getString(R.string.select_all), mode.menu.findItem(R.id.select_all_menu).title.toString())
        // Delete with nothing selected asks nothing.
        val dialogs = ShadowDialog.getShownDialogs().size
        // The number of shown dialogs stays the same, so no confirm was opened.
        mode.menu.performIdentifierAction(R.id.delete_menu, 0)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        mode.menu.performIdentifierAction(R.id.select_all_menu, 0)
        // Deleting every page removes the document row, its page rows and its folder, and the
        // screen finishes.
        mode.menu.performIdentifierAction(R.id.delete_menu, 0)
        positive()
        waitFor { activity.isFinishing }
        assertNull(runBlocking { db.documentDao().getDocumentById(document.id) })
        assertEquals(0, pagesOf(document).size)
        // The failure message lists what is still in the folder if the folder survives.
        assertFalse(File(document.path).walk().map { it.name }.toList().toString(), File(document.path).exists())
    }

    @Test
    fun deleteDocumentAsksThenRemovesTheDocumentAndClosesTheScreen() {
        val other = addDocument("Other", 1)
        val document = addDocument("Receipt", 2)
        val activity = open(document)
        activity.tap(R.id.deleteDocMenu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Negative closes the confirm and the screen stays open.
        idle()
        assertFalse(activity.isFinishing)
        activity.tap(R.id.deleteDocMenu)
        positive()
        waitFor { activity.isFinishing }
        assertNull(runBlocking { db.documentDao().getDocumentById(document.id) })
        assertEquals(0, pagesOf(document).size)
        assertFalse(File(document.path).walk().map { it.name }.toList().toString(), File(document.path).exists())
        // The other document keeps its page and folder, so the deletion touches only this one.
        assertEquals(1, pagesOf(other).size)
        assertTrue(File(other.path).exists())
    }
}
