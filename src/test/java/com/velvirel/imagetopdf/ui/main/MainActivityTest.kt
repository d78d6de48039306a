/*
 * Drives MainActivity under Robolectric through its lifecycle, bottom navigation, toolbar menu and
 * incoming intents. After each step it checks the current fragment by tag, the toolbar title and
 * the checked tab. Every test starts the activity through AppTestSupport.startMain and keeps the
 * controller so it can pause, stop, restart or destroy it. tearDown resets the premium flag and
 * closes everything, so each test starts unpaid. Clicks and back presses post work to the main
 * looper, so the tests idle it before reading state.
 */
package com.velvirel.imagetopdf.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvirel.imagetopdf.AppTestSupport
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Set by start(). Tests that drive lifecycle steps read it, so start must run before any such
     * step.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun start(intent: Intent? = null): MainActivity {
        controller = AppTestSupport.startMain(intent)
        return controller.get()
    }

    @After
    fun tearDown() {
        PremiumHelper.setPremiumForTests(false)
        AppTestSupport.closeAll()
    }

    private fun MainActivity.current(): Fragment? = fragmentNavigator.getCurrentFragment()

    /**
     * The toolbar title is read as a String so it compares directly with getString results.
     */
    private fun MainActivity.title() = findViewById<MaterialToolbar>(R.id.appToolbar)!!.title.toString()

    private fun MainActivity.tabs() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.menu

    private fun MainActivity.toolbarMenu() = findViewById<MaterialToolbar>(R.id.appToolbar)!!.menu

    /**
     * Clicks the view with that id, which for a bottom tab is its menu item view. It then drains
     * the main looper so the fragment transaction has committed before the caller inspects the
     * current fragment.
     */
    private fun MainActivity.tab(id: Int) {
        findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsHomeBindsTheServiceAndCountsTheStart() {
        val activity = start()
        assertEquals("HOME_FRAGMENT", activity.current()!!.tag)
        assertTrue(activity.tabs().findItem(R.id.home_menu).isChecked)
        // The activity starts the service as well as binding it. nextStartedService returns the
        // recorded start.
        assertEquals(ImageToPDFService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
        assertTrue(shadowOf(activity.application).boundServiceConnections.contains(activity.serviceHelper.connection))
        // Leaving the screen unbinds the service; coming back binds it again.
        controller.pause().stop()
        assertFalse(shadowOf(activity.application).boundServiceConnections.contains(activity.serviceHelper.connection))
        controller.restart().resume()
        assertTrue(shadowOf(activity.application).boundServiceConnections.contains(activity.serviceHelper.connection))
        // The start counter lives in shared preferences, so it survives destroy. Its value of 1
        // after the stop and restart above shows that a restart does not count as a start.
        val prefs = activity.getSharedPreferences("doc_scanner_pref", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("start_count_to_show_upgrade_dialog", 0))
        controller.pause().stop().destroy()
        // A fresh activity in the same test reads the same preferences file, so its start raises
        // the count to 2.
        start()
        assertEquals(2, prefs.getInt("start_count_to_show_upgrade_dialog", 0))
    }

    @Test
    fun bottomNavigationSwapsTabsAndBackSyncsTheTitle() {
        val activity = start()
        activity.tab(R.id.saved_file_menu)
        assertEquals("SAVED_FILES_FRAGMENT", activity.current()!!.tag)
        assertEquals(activity.getString(R.string.saved_files), activity.title())
        activity.tab(R.id.more_menu)
        assertEquals("MORE_FRAGMENT", activity.current()!!.tag)
        assertEquals(activity.getString(R.string.more), activity.title())
        // Back returns to the previous tab rather than closing the activity, and the title and
        // checked tab must follow the restored fragment.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SAVED_FILES_FRAGMENT", activity.current()!!.tag)
        assertEquals(activity.getString(R.string.saved_files), activity.title())
        assertTrue(activity.tabs().findItem(R.id.saved_file_menu).isChecked)
    }

    @Test
    fun premiumItemShowsUnpaidAndOpensThePaywall() {
        val activity = start()
        val item = activity.toolbarMenu().findItem(R.id.iap_menu)
        assertTrue(item.isVisible)
        activity.onOptionsItemSelected(item)
        // The paywall source records where the paywall was opened from; last() is the newest
        // entry.
        assertEquals("toolbar-open-premium-screen.", PremiumHelper.paywallSources.last())
        PremiumHelper.setPremiumForTests(true)
        // Menu visibility is recomputed only after the menu is invalidated, and the item is hidden
        // once premium is set.
        activity.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.toolbarMenu().findItem(R.id.iap_menu).isVisible)
    }

    @Test
    fun showOutputIntentOpensSavedFiles() {
        // The show_output extra makes the activity open saved files at start instead of home.
        val activity = start(Intent().putExtra("show_output", true))
        assertEquals("SAVED_FILES_FRAGMENT", activity.current()!!.tag)
        assertEquals(activity.getString(R.string.saved_files), activity.title())
        assertTrue(activity.tabs().findItem(R.id.saved_file_menu).isChecked)
        // A cancelled result for request code 2 leaves the current fragment unchanged.
        activity.onActivityResult(2, Activity.RESULT_CANCELED, Intent())
        assertEquals("SAVED_FILES_FRAGMENT", activity.current()!!.tag)
        // Back from the saved files screen opened by the intent lands on home, so home stays
        // beneath it.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("HOME_FRAGMENT", activity.current()!!.tag)
        assertEquals(activity.getString(R.string.home), activity.title())
        assertTrue(activity.tabs().findItem(R.id.home_menu).isChecked)
        // An OK result carrying show_output switches back to saved files and updates the title and
        // checked tab.
        activity.onActivityResult(2, Activity.RESULT_OK, Intent().putExtra("show_output", true))
        assertEquals(activity.getString(R.string.saved_files), activity.title())
        assertTrue(activity.tabs().findItem(R.id.saved_file_menu).isChecked)
    }
}
