/*
 * Builds the test data that the export tests share and reads back what they produce. makeDocument
 * writes solid-colour JPEG pages to a folder and inserts the document and image rows through the
 * repositories, linking every image to the new document id. storeSettings writes page settings
 * into the same store the app reads. startPages opens the pages screen for a document. waitLong
 * polls while the export runs off the main thread. pageSizes and content then parse the PDF with
 * iText for the asserts.
 */
package app.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.ImageRenderInfo
import com.itextpdf.text.pdf.parser.PdfReaderContentParser
import com.itextpdf.text.pdf.parser.RenderListener
import com.itextpdf.text.pdf.parser.TextRenderInfo
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.PageSetting
import com.velvirel.imagetopdf.models.PageSize
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import app.document.PageSettingsStore
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** A page to make: its size, its position in the document and how it is edited. */
data class PageSpec(
    val width: Int, val height: Int, val position: Int, val color: Int = Color.RED,
    val cropArea: String? = null, val rotation: Double = 0.0, val filterName: String = ""
)

/** Documents built through the app's DAOs with real JPEG pages, and the PDF read back with iText. */
object ExportFixtures {
    /**
     * The getter asks the provider again on every access instead of keeping one database for the
     * whole object.
     */
    private val db get() = app.appComponent.databaseProvider.get()

    /**
     * The repository inserts run inside runBlocking, so the document and all its rows are stored
     * by the time this returns.
     */
    fun makeDocument(title: String, pages: List<PageSpec>): Pair<Document, List<Image>> = runBlocking {
        val folder = File(app.filesDir, "Document_$title").apply { mkdirs() }
        val document = Document(folder.path, title, 1000L)
        // The generated id must be set before the pages are built, because each Image row takes it
        // as its docId.
        document.id = data.DocumentRepository(db.documentDao()).insert(document)
        val images = pages.map { spec ->
            val file = File(folder, "${spec.position}.jpg")
            val bitmap = Bitmap.createBitmap(spec.width, spec.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(spec.color)
            // Quality 100 keeps the solid colour close to spec.color after JPEG compression, which
            // the colour checks rely on.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // The crop, rotation and filter from the spec go into the row, so the writer applies
            // them when it reads the images.
            val image = Image(path = file.path, position = spec.position, docId = document.id, cropArea = spec.cropArea,
                rotationAngle = spec.rotation, filterName = spec.filterName)
            image.id = data.ImageRepository(db.imageDao()).insert(image)
            image
        }
        document to images
    }

    /** Stores the page settings the way the page settings screen does. */
    fun storeSettings(size: PageSize?, setting: PageSetting) {
        val store = PageSettingsStore(app)
        // The size is stored as Gson JSON under "page_size" only when one is given, so null keeps
        // whatever size was stored before. commit writes synchronously, so a read right after sees
        // the new value.
        if (size != null) store.preferences.edit().putString("page_size", Gson().toJson(size, PageSize::class.java)).commit()
        store.savePageSetting(setting)
    }

    fun startPages(document: Document): ActivityController<DocumentPagesActivity> {
        AppTestSupport.registerService()
        val intent = Intent(app, DocumentPagesActivity::class.java).putExtra("document_id", document.id)
        // setup takes the activity through create, start and resume with the document id in its
        // intent.
        return Robolectric.buildActivity(DocumentPagesActivity::class.java, intent).setup()
    }

    /** Polls (running the main looper) for up to 30 s: the PDF work runs on the service's IO threads. */
    fun waitLong(done: () -> Boolean) {
        // 1500 rounds of about 20 ms give the 30 s limit. The looper is idled before each check,
        // so posted UI work runs between polls.
        for (i in 0 until 1500) {
            AppTestSupport.idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * iText numbers pages from 1, so the range runs 1 to numberOfPages.
     */
    fun pageSizes(reader: PdfReader) = (1..reader.numberOfPages).map {
        val rect = reader.getPageSize(it)
        rect.width to rect.height
    }

    /** Text and the placed images (bytes, x, y) of one page. */
    class PageContent(val text: StringBuilder = StringBuilder(), val images: MutableList<Triple<ByteArray, Float, Float>> = ArrayList())

    fun content(reader: PdfReader, page: Int): PageContent {
        val found = PageContent()
        /**
         * The parser calls back once for each text chunk and each image drawn on the page. Text is
         * appended in drawing order and images are collected in a list.
         */
        PdfReaderContentParser(reader).processContent(page, object : RenderListener {
            override fun beginTextBlock() {}
            override fun endTextBlock() {}
            override fun renderText(info: TextRenderInfo) { found.text.append(info.text) }
            override fun renderImage(info: ImageRenderInfo) {
                val ctm = info.imageCTM
                // Entries 6 and 7 of the image transform are its translation, that is the x and y
                // of the image's lower-left corner in points.
                found.images.add(Triple(info.image.imageAsBytes, ctm.get(6), ctm.get(7)))
            }
        })
        return found
    }
}
