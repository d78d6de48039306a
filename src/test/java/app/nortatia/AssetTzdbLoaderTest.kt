/*
 * Checks that AssetTzdbLoader supplies the threetenbp zone rules from the app's assets. Once it is
 * installed as the initializer, the first zone lookup loads the rules, which must give the right
 * offsets and zone ids. With an Application whose assets lack the rules file, calling
 * initializeProviders directly must fail with an IllegalStateException that wraps the IOException.
 */
package app.nortatia

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import com.velvirel.imagetopdf.AppTestSupport.app
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider

@RunWith(RobolectricTestRunner::class)
class AssetTzdbLoaderTest {
    @Test
    fun zoneRulesComeFromTheAppAssets() {
        // The rules load once per class loader, on the first zone lookup.
        ZoneRulesInitializer.setInitializer(AssetTzdbLoader(app))
        // Paris is on summer time on 1 July, so a correct table gives +02:00; a table that had no
        // DST rules would give +01:00.
        val paris = LocalDateTime.of(2024, 7, 1, 12, 0).atZone(ZoneId.of("Europe/Paris"))
        assertEquals(ZoneOffset.ofHours(2), paris.offset)
        assertTrue("America/New_York" in ZoneRulesProvider.getAvailableZoneIds())
    }

    @Test
    fun assetsWithoutTheRulesFail() {
        val noRules = object : Application() {
            // The system resources carry only framework assets, so the rules file cannot be found
            // through this AssetManager.
            override fun getAssets(): AssetManager = Resources.getSystem().assets
        }
        // Calling initializeProviders directly runs the loading step on its own, without the
        // once-only initializer.
        val error = assertThrows(IllegalStateException::class.java) { AssetTzdbLoader(noRules).initializeProviders() }
        assertEquals("org/threeten/bp/TZDB.dat missing from assets", error.message)
        assertTrue(error.cause is IOException)
    }
}
