/*
 * Checks the save sheet of the document pages screen from a tap on the save button to the finished
 * files. openSheet builds a three-page document whose page specs are not in position order, opens
 * the screen, opens the sheet and waits for the sheet's binding and the bound service. save types
 * a name, taps save and waits until the service stops running. The tests then check the PDF or
 * image folder on disk, the sheet's views, the service's foreground state, paywall sources and
 * password protection. tearDown resets premium state and closes screens so the next test starts
 * clean.
 */
package app.pdf

import android.content.Intent
import android.view.View
import app.pdf.ExportFixtures.makeDocument
import app.pdf.ExportFixtures.pageSizes
import app.pdf.ExportFixtures.startPages
import app.pdf.ExportFixtures.waitLong
import com.google.android.material.tabs.TabLayout
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.AppTestSupport.app
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import android.graphics.BitmapFactory
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The save sheet of the document pages screen, through the service, to the done view. */
@RunWith(RobolectricTestRunner::class)
class SaveSheetTest {
    /**
     * Kept so tearDown can close the screen even when a test fails partway through.
     */
    private var screen: ActivityController<DocumentPagesActivity>? = null

    @After
    fun tearDown() {
        PremiumHelper.setPremiumForTests(false)
        // The paywall sources list is static and shared, so it is emptied for the next test.
        PremiumHelper.paywallSources.clear()
        // Errors while closing the screen are ignored, so closeAll still runs.
        screen?.let { runCatching { it.pause().stop().destroy() } }
        AppTestSupport.closeAll()
    }

    private fun openSheet(): DocumentPagesActivity {
        val (document, _) = makeDocument("Trip", listOf(PageSpec(40, 30, 2), PageSpec(30, 40, 1), PageSpec(50, 20, 3)))
        screen = startPages(document)
        val activity = screen!!.get()
        activity.findViewById<View>(R.id.saveAsFab)!!.performClick()
        // The sheet builds its binding later and the service binds on its own, so the wait needs
        // both before any tap.
        waitLong { activity.saveSheet?.binding != null && activity.getServiceHelper().service != null }
        return activity
    }

    private fun DocumentPagesActivity.save(name: String) {
        saveSheet!!.binding.nameField.setText(name)
        saveSheet!!.binding.saveButton.performClick()
        // The export runs on the service's threads; waiting for isRunning to fall and then idling
        // lets the sheet take the final progress update.
        waitLong { !getServiceHelper().service!!.isRunning }
        AppTestSupport.idle()
    }

    @Test
    fun savingAsPdfBuildsItWithProgressAndShowOutputOpensSavedFiles() {
        val activity = openSheet()
        val sheet = activity.saveSheet!!
        // The name field starts with the document title.
        assertEquals("Trip", sheet.binding.nameField.text.toString())
        activity.save("Report")

        // PDFs are written to filesDir/PDF under the typed name plus ".pdf".
        val reader = PdfReader(File(app.filesDir, "PDF/Report.pdf").path)
        assertEquals(3, reader.numberOfPages)
        // Default settings: A4 (21 x 29.7 cm, 595.3 x 841.9 points) with padding 10 on each side.
        assertEquals(615.3f, pageSizes(reader)[0].first, 0.5f)
        assertEquals(861.9f, pageSizes(reader)[0].second, 0.5f)
        // The last progress message shows all three pages done.
        assertEquals("3/3", sheet.binding.progressMessage.text.toString())
        assertEquals(View.VISIBLE, sheet.binding.saveAsHeader.visibility)
        assertEquals(View.GONE, sheet.binding.progressLayout.visibility)
        val service = activity.getServiceHelper().service!!
        assertFalse(service.isForeground)
        assertTrue(shadowOf(service).isForegroundStopped)

        sheet.binding.showOutputButton.performClick()
        // Show output starts the main screen with the show_output extra and CLEAR_TOP, so it comes
        // back to the existing main screen instead of stacking a new one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("show_output", false))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theImagesTabSavesAFolderOfJpegsInPageOrder() {
        val activity = openSheet()
        val sheet = activity.saveSheet!!
        (sheet.findCachedView(R.id.saveAsOptionTab) as TabLayout).getTabAt(1)!!.select()
        // Tab index 1 is reported as selectedTab 2, and the test relies on that numbering.
        assertEquals(2, sheet.selectedTab)
        // Password protection does not apply to images, so the switch is hidden on this tab.
        assertEquals(View.GONE, sheet.binding.passwordSwitch.visibility)
        activity.save("Pages")

        val folder = File(app.filesDir, "Images/Pages")
        // Files are named by their place in the page order with two digits, not by the specs' list
        // order.
        assertEquals(listOf("01.jpg", "02.jpg", "03.jpg"), folder.list()!!.sorted())
        val sizes = listOf("01.jpg", "02.jpg", "03.jpg").map { BitmapFactory.decodeFile(File(folder, it).path).let { b -> b.width to b.height } }
        // Position 1 is 30 x 40, 2 is 40 x 30 and 3 is 50 x 20, so the order of sizes shows that
        // the files follow position.
        assertEquals(listOf(30 to 40, 40 to 30, 50 to 20), sizes)
        assertEquals(View.VISIBLE, sheet.binding.saveAsHeader.visibility)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = openSheet()
        val sheet = activity.saveSheet!!
        // A name of only spaces counts as empty.
        sheet.binding.nameField.setText("  ")
        sheet.binding.saveButton.performClick()
        assertTrue(sheet.binding.nameLayout.error != null)
        // A refused name never reaches the service, and the progress area stays hidden.
        assertFalse(activity.getServiceHelper().service!!.isRunning)
        assertEquals(View.GONE, sheet.binding.progressLayout.visibility)
    }

    @Test
    fun thePasswordSwitchOpensThePaywallForFreeUsers() {
        val activity = openSheet()
        val sheet = activity.saveSheet!!
        sheet.binding.passwordSwitch.performClick()
        // A free user tapping the switch opens the paywall with this source and the switch stays
        // off.
        assertEquals(listOf("premium-at-password"), PremiumHelper.paywallSources)
        assertFalse(sheet.binding.passwordSwitch.isChecked)
        assertFalse(sheet.isProtected)
        assertEquals(View.GONE, sheet.binding.passwordLayout.visibility)
    }

    @Test
    fun paidUsersGetAPasswordProtectedPdf() {
        PremiumHelper.setPremiumForTests(true)
        val activity = openSheet()
        val sheet = activity.saveSheet!!
        // For a paid user the sheet starts at quality 4.
        assertEquals(4, sheet.quality)
        sheet.binding.passwordSwitch.performClick()
        assertEquals(View.VISIBLE, sheet.binding.passwordLayout.visibility)
        sheet.binding.passwordField.setText("secret")
        activity.save("Locked")

        val path = File(app.filesDir, "PDF/Locked.pdf").path
        // Opening without a password must throw BadPasswordException; reaching the next line means
        // the file opened, so the test fails there.
        try {
            PdfReader(path)
            throw AssertionError("opened without the password")
        } catch (expected: BadPasswordException) {
        }
        // The same password, given as bytes, opens the file.
        val reader = PdfReader(path, "secret".toByteArray())
        assertTrue(reader.isEncrypted)
        assertEquals(3, reader.numberOfPages)
        // A paid user is never sent to the paywall, so no source is recorded.
        assertTrue(PremiumHelper.paywallSources.isEmpty())
    }
}
