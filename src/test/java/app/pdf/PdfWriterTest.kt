/*
 * Drives the service's PDF writer directly and checks the result by reading the PDF back. The
 * tests cover page size, page order, rotation, padding and image placement, paid filters, footer
 * text and page numbers, JPEG quality, and progress reporting. Each test first stores page
 * settings through ExportFixtures and builds its pages, then write creates a named file under
 * filesDir and opens it with PdfReader. Premium status is a global switch, so it is reset after
 * every test.
 */
package app.pdf

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import app.pdf.ExportFixtures.content
import app.pdf.ExportFixtures.makeDocument
import app.pdf.ExportFixtures.pageSizes
import app.pdf.ExportFixtures.storeSettings
import com.itextpdf.text.pdf.PdfReader
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.ImageToPDFProgress
import com.velvirel.imagetopdf.models.PageSetting
import com.velvirel.imagetopdf.models.PageSize
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import com.zipoapps.premiumhelper.PremiumHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PDF writer as the service injects it, and the service's progress. */
@RunWith(RobolectricTestRunner::class)
class PdfWriterTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a freshly created service.
     */
    private val service = Robolectric.buildService(ImageToPDFService::class.java).create().get()

    @After
    fun tearDown() = PremiumHelper.setPremiumForTests(false)

    /**
     * createPdf must report success. The empty string, the chosen quality and null are passed
     * through unchanged, and the file is then opened for the checks.
     */
    private fun write(images: List<Image>, quality: Int = 3, name: String = "out.pdf"): PdfReader {
        val file = File(app.filesDir, name)
        assertTrue(service.imageToPDFTask.createPdf(images, Uri.fromFile(file), "", quality, null))
        return PdfReader(file.path)
    }

    @Test
    fun asImageSizePagesFollowPositionsAndEachPageIsRotated() {
        // The arguments are padding 5, position 0 and page numbers off; "As image size" makes each
        // page follow its own image.
        storeSettings(PageSize("As image size", 1.0, 1.0, false), PageSetting(5, 0, false))
        // The specs are listed out of position order, so the expected page order shows that the
        // writer sorts pages by position.
        val (_, images) = makeDocument("Sizes", listOf(
            PageSpec(60, 20, 3), PageSpec(100, 50, 1), PageSpec(40, 30, 2, rotation = 90.0)))
        val reader = write(images)
        // Page = the edited image plus padding 5 on each side: 100 x 50, then 40 x 30 turned, then 60 x 20.
        assertEquals(listOf(110f to 60f, 40f to 50f, 70f to 30f), pageSizes(reader))
    }

    @Test
    fun paperSizeAndPaddingComeFromThePageSettings() {
        // Padding is 30 here, so both sides add 60 points to each dimension.
        storeSettings(PageSize("B5", 17.6, 25.0, true), PageSetting(30, 0, false))
        val (_, images) = makeDocument("B5", listOf(PageSpec(40, 30, 1)))
        val (width, height) = pageSizes(write(images))[0]
        // B5 is 17.6 x 25 cm, 498.9 x 708.7 points, plus the padding on each side.
        assertEquals(498.9f + 60, width, 0.5f)
        assertEquals(708.7f + 60, height, 0.5f)
    }

    @Test
    fun bottomPositionPlacesTheImageAtThePaddingElseItIsCentred() {
        // Padding is 20 with position value 2, which this test treats as bottom. A 40 x 30 image
        // gives an 80 x 70 page, and the image sits at (20, 20).
        storeSettings(PageSize("As image size", 1.0, 1.0, false), PageSetting(20, 2, false))
        val (_, images) = makeDocument("Place", listOf(PageSpec(40, 30, 1)))
        val bottom = content(write(images, name = "bottom.pdf"), 1).images.single()
        assertEquals(20f to 20f, bottom.second to bottom.third)

        // A null size leaves the stored "As image size" in place, so only the position changes to
        // 0, the centre.
        storeSettings(null, PageSetting(20, 0, false))
        val reader = write(images, name = "centre.pdf")
        val centred = content(reader, 1).images.single()
        val placed = BitmapFactory.decodeByteArray(centred.first, 0, centred.first.size)
        // The placed image is centred in the 80 x 70 page. For example, a 40 pixel wide image
        // would sit at x = (80 - 40) / 2 = 20.
        assertEquals((80f - placed.width) / 2, centred.second, 0.5f)
        assertEquals((70f - placed.height) / 2, centred.third, 0.5f)
    }

    @Test
    fun theImageFitsInsideThePaddingAndTopSitsThePaddingBelowTheTopEdge() {
        // A 400 x 300 image with padding 25 gives a 450 x 350 page, so the image fills exactly the
        // area inside the padding and keeps its own size.
        storeSettings(PageSize("As image size", 1.0, 1.0, false), PageSetting(25, 0, false))
        val (_, images) = makeDocument("Padding", listOf(PageSpec(400, 300, 1)))
        val fitted = content(write(images, name = "fit.pdf"), 1).images.single()
        val fittedBitmap = BitmapFactory.decodeByteArray(fitted.first, 0, fitted.first.size)
        assertEquals(400, fittedBitmap.width)
        assertEquals(300f, fittedBitmap.height.toFloat(), 1f)
        assertEquals(25f, fitted.second, 0.5f)

        // A5 is 14.8 cm wide, about 419.5 points, so the page is about 469.5 wide and the image is
        // fitted to the 419.5 between the paddings. Position value 1 puts it at the top.
        storeSettings(PageSize("A5", 14.8, 21.0, true), PageSetting(25, 1, false))
        val reader = write(images, name = "top.pdf")
        val (pageWidth, pageHeight) = pageSizes(reader)[0]
        val top = content(reader, 1).images.single()
        val placed = BitmapFactory.decodeByteArray(top.first, 0, top.first.size)
        assertEquals(pageWidth - 50f, placed.width.toFloat(), 1f)
        assertEquals(25f, top.second, 0.5f)
        // The image's top edge, its y plus its height, must be 25 points below the page's top
        // edge.
        assertEquals(pageHeight - 25f, top.third + placed.height, 1f)
    }

    @Test
    fun aPaidFilterIsLeftOutForFreeUsers() {
        // No settings are stored and premium is off, so this filter name belongs to a free user.
        val (_, images) = makeDocument("Filters", listOf(PageSpec(40, 30, 1, filterName = "BLACK_AND_WHITE")))
        val bytes = content(write(images), 1).images.single().first
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // A red centre pixel shows that the filter was not applied; the margins allow for JPEG
        // drift.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60)
    }

    @Test
    fun freeUsersGetTheFooterAndPaidUsersPageNumbersWhenSet() {
        // The third value turns page numbers on, and padding is 10.
        storeSettings(null, PageSetting(10, 0, true))
        val (_, images) = makeDocument("Marks", listOf(PageSpec(40, 30, 1), PageSpec(40, 30, 2)))
        val free = write(images, name = "free.pdf")
        // The free footer is drawn instead of a page number, so page 2 holds only the footer text.
        assertEquals("Scanned By Image To PDF - DocScanner", content(free, 2).text.toString())

        PremiumHelper.setPremiumForTests(true)
        val paid = write(images, name = "paid.pdf")
        // Each paid page carries only its own number as text.
        assertEquals(listOf("1", "2"), (1..2).map { content(paid, it).text.toString() })
        // Premium is still on here, so turning page numbers off must leave the page with no text
        // at all.
        storeSettings(null, PageSetting(10, 0, false))
        assertEquals("", content(write(images, name = "plain.pdf"), 1).text.toString())
    }

    @Test
    fun qualityOneToFourSetsTheJpegCompression() {
        // A fixed seed makes the noise the same on every run, so the sizes compare the same way
        // each time.
        val noise = java.util.Random(7)
        val (_, images) = makeDocument("Quality", listOf(PageSpec(200, 200, 1)))
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // The noise defeats JPEG compression, so the file size tracks quality closely; or-ing with
        // black forces the alpha byte to opaque.
        for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, noise.nextInt() or Color.BLACK)
        // The noise bitmap replaces the solid page written by makeDocument, at the same path the
        // image row points to.
        File(images[0].path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The same page is written with quality 1 to 4 and the size of the embedded image bytes is
        // measured each time.
        val sizes = (1..4).map { content(write(images, it, "q$it.pdf"), 1).images.single().first.size }
        // Sizes must not shrink as quality rises, and quality 4 must be strictly bigger than
        // quality 1.
        assertEquals(sizes.sorted(), sizes)
        assertTrue(sizes[0] < sizes[3])
    }

    @Test
    fun progressGoesToTheListenerAndTheNotificationUntilDone() {
        val (_, images) = makeDocument("Progress", listOf(PageSpec(40, 30, 1), PageSpec(40, 30, 2), PageSpec(40, 30, 3)))
        val seen = ArrayList<String>()
        val percents = ArrayList<Int?>()
        service.progressListener = object : ImageToPDFService.ProgressListener {
            override fun onProgress(progress: ImageToPDFProgress) {
                seen.add("${progress.totalDone}/${progress.totalToDone}")
                // At 100 the service has already left the foreground and removed its notification.
                percents.add(shadowOf(service).lastForegroundNotification?.extras?.getInt(Notification.EXTRA_PROGRESS))
            }
        }
        // startTask runs the whole export and returns the output file once it is done.
        val file = runBlocking { service.startTask(images, "progress.pdf", 3, false, "") }
        assertEquals(listOf("1/3", "2/3", "3/3"), seen)
        // Integer percent: 1 of 3 gives 33, 2 of 3 gives 66. At 3 of 3 no foreground notification
        // is left to read, so the value is null.
        assertEquals(listOf(33, 66, null), percents)
        assertEquals(123, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertFalse(service.isForeground)
        assertFalse(service.isRunning)
        // The service records the time of its last progress report, so the field must be set after
        // a run.
        assertNotNull(service.lastProgressTime)
        assertEquals(3, PdfReader(file!!.path).numberOfPages)
    }
}
