/*
 * Exercises PageSettingActivity by picking a page size from its dialog list, an image position
 * from its dropdown, typing a padding and toggling page numbers. It then checks both the values
 * saved in the settings helper and the page size the PDF creator derives from them. Each started
 * activity is kept in started and destroyed in tearDown. The premium flag and the recorded paywall
 * sources are reset there too, so no paid state carries into the next test. One test writes a real
 * JPEG and reads the resulting PDF back to measure its first page.
 */
package pagesettings

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PageSizeAdapter
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.itextpdf.text.pdf.PdfReader
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.AppTestSupport.idle
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.PageSetting
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity
import com.zipoapps.premiumhelper.PremiumHelper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PageSettingsTest {
    /**
     * A getter, so each read goes back to the app component's settings helper and sees values
     * saved since the last read.
     */
    private val store get() = app.appComponent.provideSettingsHelper()

    private val started = mutableListOf<ActivityController<PageSettingActivity>>()

    /** Destroyed, so a later theme change does not recreate a screen of this test. */
    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        PremiumHelper.setPremiumForTests(false)
        PremiumHelper.paywallSources.clear()
    }

    /**
     * setup() runs create through resume. The controller is recorded so tearDown can destroy it.
     */
    private fun start() = Robolectric.buildActivity(PageSettingActivity::class.java).setup().also { started.add(it) }.get()

    /**
     * The field is saved on the Done editor action, so setting the text alone would not store it.
     */
    private fun PageSettingActivity.typePadding(text: String) {
        val field = findViewById<EditText>(R.id.paddingField)!!
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun chosenSizePositionAndPaddingAreStoredAndShapeThePdfPage() {
        val activity = start()
        activity.findViewById<View>(R.id.pageSizeMenu)!!.performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.pageSizeList)!!
        // The dialog's list is measured and laid out by hand so that its row view holders exist
        // for findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // A row's binding pass may run before its page size is set.
        (list.adapter!!.onCreateViewHolder(list, 0) as PageSizeAdapter.PageSizeViewHolder).binding.executePendingBindings()
        // Position 4 is B5 in the listed order A4, A3, A5, B4, B5. Choosing it sets the label and
        // dismisses the dialog.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("B5", activity.findViewById<TextView>(R.id.pageSizeValue)!!.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val position = activity.findViewById<MaterialAutoCompleteTextView>(R.id.imagePositionDropdown)!!
        // Calls the listener directly with position 1, which the toast shows is the top position.
        position.onItemClickListener.onItemClick(null, null, 1, 1)
        assertEquals("Image position is set to " + activity.getString(R.string.image_position_top), ShadowToast.getTextOfLatestToast())
        activity.typePadding("30")

        assertEquals("B5", store.pageSize.title)
        // The stored setting holds padding 30, position 1 and page numbers off, matching the
        // choices made above.
        assertEquals(PageSetting(30, 1, false), store.pageSetting)
        val jpg = File(app.filesDir, "page.jpg")
        ImageIO.write(BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpg)
        val pdf = File(app.filesDir, "out.pdf")
        // The returned flag must be true before the file is read back.
        val created = app.appComponent.provideImagePdfCreator().createPdf(listOf(Image(path = jpg.path, position = 0, docId = 1)), Uri.fromFile(pdf), "", 3, null)
        assertTrue(created)
        // getPageSize(1) gives the first page's size in points.
        val page = PdfReader(pdf.readBytes()).getPageSize(1)
        // B5 is 17.6 x 25 cm, 498.9 x 708.7 points, plus the padding on each side.
        assertEquals(498.9f + 60, page.width, 0.5f)
        assertEquals(708.7f + 60, page.height, 0.5f)
    }

    @Test
    fun everyListedSizeGivesThePdfWriterTheSameDimensions() {
        val activity = start()
        val bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
        val writer = app.appComponent.provideImagePdfCreator()
        // This order is the one the dialog rows follow, which is why position 4 picked B5 in the
        // first test.
        val sizes = activity.viewModel.pageSizes
        assertEquals(listOf("A4", "A3", "A5", "B4", "B5", "Legal", "Executive", "US Letter", "As image size"), sizes.map { it.title })
        for (size in sizes) {
            // Selecting through the activity's listener saves the size, and the writer then uses
            // it.
            activity.PageSizeSelectionListener().onPageSizeSelected(size)
            val drawn = writer.getPageSizeToDraw(bitmap)
            // Paper sizes in cm become points (72 an inch).
            val width = if (size.width == 1.0) 200.0 else size.width * 72 / 2.54
            // A dimension of 1.0 marks the "As image size" entry, so the bitmap's 200 by 300
            // pixels are used instead. For example, a 25 cm side gives 25 * 72 / 2.54 ≈ 708.7
            // points.
            val height = if (size.height == 1.0) 300.0 else size.height * 72 / 2.54
            // The 20 is the default padding of 10 on each side, since no padding was typed in this
            // test.
            assertEquals(size.title, width + 20, drawn.width, 0.01)
            assertEquals(size.title, height + 20, drawn.height, 0.01)
        }
        // US Letter's stored height in cm is compared exactly, with zero tolerance.
        assertEquals(27.9, sizes.first { it.title == "US Letter" }.height, 0.0)
    }

    @Test
    fun paddingOutside0To100OrNotANumberShowsAnErrorAndKeepsTheStoredValue() {
        val activity = start()
        // Out-of-range numbers get the range message, while non-numbers and empty text get the
        // plain invalid message.
        activity.typePadding("150")
        assertEquals(activity.getString(R.string.invalid_padding_range_value), ShadowToast.getTextOfLatestToast())
        activity.typePadding("-1")
        assertEquals(activity.getString(R.string.invalid_padding_range_value), ShadowToast.getTextOfLatestToast())
        activity.typePadding("abc")
        assertEquals(activity.getString(R.string.invalid_padding_value), ShadowToast.getTextOfLatestToast())
        activity.typePadding("")
        assertEquals(activity.getString(R.string.invalid_padding_value), ShadowToast.getTextOfLatestToast())
        // None of the four rejected entries changed the stored default of 10.
        assertEquals(10, store.pageSetting.padding)
        // 100 is accepted, so the upper bound is inclusive, while -1 was rejected at the lower
        // end.
        activity.typePadding("100")
        assertEquals(100, store.pageSetting.padding)
    }

    @Test
    fun pageNumbersAreSavedOnlyWhenPaid() {
        var activity = start()
        val switch = activity.findViewById<SwitchCompat>(R.id.pageNumberSwitch)!!
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.premiumIconForPageNumber)!!.visibility)
        // For an unpaid user the click opens the paywall instead of switching, so the switch stays
        // off and nothing is saved.
        switch.performClick()
        assertFalse(switch.isChecked)
        assertFalse(store.pageSetting.showPageNumber)
        assertEquals(listOf("premium-at-page-number"), PremiumHelper.paywallSources)

        PremiumHelper.setPremiumForTests(true)
        // A fresh activity is started after the flag change, and it hides the premium icon.
        activity = start()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premiumIconForPageNumber)!!.visibility)
        activity.findViewById<SwitchCompat>(R.id.pageNumberSwitch)!!.performClick()
        assertTrue(store.pageSetting.showPageNumber)
        // The paid click adds no paywall source, leaving only the one from the unpaid click.
        assertEquals(1, PremiumHelper.paywallSources.size)
    }

    @Test
    fun pageSizeListOpensForEveryoneAndUnpaidAlsoGetsTheUpgradeScreen() {
        // The dialog opens whatever the premium state is. An unpaid user also gets one paywall
        // entry from the page options header.
        start().findViewById<View>(R.id.pageSizeMenu)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("page-options-header"), PremiumHelper.paywallSources)
    }
}
