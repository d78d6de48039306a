package app.documentpages

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.time.Duration
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {
    private val db get() = app.appComponent.databaseProvider.get()

    /** A document folder with [pages] real JPEG pages, stored through the app's DAOs. */
    private fun addDocument(title: String, pages: Int): Document = runBlocking {
        val folder = File(app.filesDir, "docs/$title").apply { mkdirs() }
        val document = Document(folder.path, title, 1000L)
        document.id = db.documentDao().insert(document)
        for (n in 1..pages) {
            val file = File(folder, "$n.jpg")
            val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(n * 60, 90, 200)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            db.imageDao().insert(Image(path = file.path, position = n, docId = document.id))
        }
        document
    }

    private fun pagesOf(document: Document) = runBlocking { db.imageDao().getImagesOfDocument(document.id) }

    /** Opens the document from the home tab, as a user does, and starts the screen the tap asked for. */
    private fun open(document: Document): DocumentPagesActivity {
        val main = AppTestSupport.startMain().get()
        val list = main.findViewById<RecyclerView>(R.id.documentList)!!
        waitFor { list.childCount > 0 }
        val index = (0 until list.childCount).first { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.documentTitle)?.text == document.title }
        list.getChildAt(index).performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(DocumentPagesActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.itemCount == pagesOf(document).size }
        return activity
    }

    private fun DocumentPagesActivity.grid() = findViewById<RecyclerView>(R.id.documentPagesList)!!

    @Test
    fun pagesScreenShowsTheDocumentsPagesInAGridUnderItsTitle() {
        val document = addDocument("Receipt", 3)
        val activity = open(document)
        assertEquals("Receipt", activity.findViewById<Toolbar>(R.id.appToolbar)!!.title.toString())
        assertEquals(2, (activity.grid().layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("1.jpg", "2.jpg", "3.jpg"), activity.adapter.documentPagesWithAd.map { File(it.image!!.path).name })
        idle()
        assertEquals(3, activity.grid().childCount)
    }

    /** A long press on [from], then the finger moves in steps onto [to] and lifts, as ItemTouchHelper reads touches. */
    private fun DocumentPagesActivity.drag(from: Int, vararg to: Int) {
        val grid = grid()
        val slots = (0 until grid.childCount).map { grid.getChildAt(it).let { v -> (v.left + v.right) / 2f to (v.top + v.bottom) / 2f } }
        fun centre(index: Int) = slots[index]
        val downTime = SystemClock.uptimeMillis()
        var (x, y) = centre(from)
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        for (index in to) {
            // The finger goes a third past the target's centre: ItemTouchHelper swaps once the held
            // page passes the target's far edge.
            val (cx, cy) = centre(index)
            val tx = cx + (cx - x) / 3
            val ty = cy + (cy - y) / 3
            for (step in 1..5) {
                grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (tx - x) * step / 5, y + (ty - y) * step / 5, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            x = tx
            y = ty
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun draggingPageOneOntoPageThreeSavesTheNewOrderOfThatDocumentOnly() {
        val other = addDocument("Other", 3)
        val document = addDocument("Receipt", 3)
        RuntimeEnvironment.setQualifiers("+h1000dp")
        val activity = open(document)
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
        activity.drag(0, 1, 2)
        waitFor { pagesOf(document).map { File(it.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
        waitFor { activity.adapter.documentPagesWithAd.map { File(it.image!!.path).name } == listOf("2.jpg", "3.jpg", "1.jpg") }
        // A page picked up and put down where it was leaves the order alone.
        activity.drag(1)
        idle()
        assertEquals(listOf("2.jpg" to 1, "3.jpg" to 2, "1.jpg" to 3), pagesOf(document).map { File(it.path).name to it.position })
    }
}
