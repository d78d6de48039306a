/*
 * Runs the native image filters on generated 60 by 40 bitmaps and checks chosen pixels against
 * hand-worked values. page paints each pixel from a function of x and y. run applies a filter into
 * a fresh destination and asserts every pixel came out opaque. The helpers read red values or test
 * for pure black-and-white output. Point filters are checked with exact numbers, and the
 * threshold, paper and magic filters with ranges or pixel classes on the uneven page.
 */
package com.velvirel.imagetopdf.scanner

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native filters on small generated pages: every pixel written, the change their names say, values in range. */
@RunWith(RobolectricTestRunner::class)
class NativeFiltersTest {
    /**
     * The native library must be loaded before any ScanHelperKt filter is called, and the
     * initializer runs for each test instance before its test method.
     */
    init {
        System.loadLibrary("native-lib")
    }

    private val w = 60
    private val h = 40

    private fun page(color: (Int, Int) -> Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (y in 0 until h) for (x in 0 until w) bitmap.setPixel(x, y, color(x, y))
        return bitmap
    }

    private fun grey(v: Int) = Color.rgb(v, v, v)

    /** Grey paper (lit from the left: 200 down to 110) with a dark ink bar (x 26..31). */
    private val unevenPage get() = page { x, _ -> if (x in 26..31) grey(40) else grey(200 - x * 3 / 2) }

    /** Runs filter into a fresh transparent bitmap and checks every pixel was written opaque. */
    private fun run(source: Bitmap, filter: (Bitmap, Bitmap) -> Unit): Bitmap {
        val destination = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        filter(source, destination)
        for (y in 0 until h) for (x in 0 until w) assertEquals(255, Color.alpha(destination.getPixel(x, y)))
        return destination
    }

    /**
     * y defaults to row 0, which the point-filter tests use.
     */
    private fun Bitmap.red(x: Int, y: Int = 0) = Color.red(getPixel(x, y))

    /**
     * True only when every pixel is exactly opaque black or opaque white.
     */
    private fun Bitmap.isGreyBinary() = (0 until h).all { y ->
        (0 until w).all { x -> getPixel(x, y).let { it == Color.BLACK || it == Color.WHITE } }
    }

    @Test
    fun pointFiltersShiftScaleAndClampEachChannel() {
        // Red rises by 4 per column from 0 to 236, while green stays at 100 and blue at 250, so
        // clamping at both ends shows up.
        val source = page { x, _ -> Color.rgb(x * 4, 100, 250) }
        val brighter = run(source) { s, d -> ScanHelperKt.getBrightenImage(s, d, 15) }
        // Brightening adds 15 to each channel: 0 becomes 15, 100 becomes 115, and 250 clamps to
        // 255.
        assertEquals(Color.rgb(15, 115, 255), brighter.getPixel(0, 0))

        val adjusted = run(source) { s, d -> ScanHelperKt.getCustomBrightnessAndContrastImage(s, d, -30, 1.3f) }
        // The values fit v * 1.3 - 30 clamped to 0..255: red 0 gives -30 and clamps to 0, green
        // 100 gives 100, and blue 250 gives 295 and clamps to 255.
        assertEquals(Color.rgb(0, 100, 255), adjusted.getPixel(0, 0))
        // At x = 37 red is 148, and 148 * 1.3 - 30 = 162.4, which gives 162.
        assertEquals(Color.rgb(162, 100, 255), adjusted.getPixel(37, 0))

        val lighter = run(source) { s, d -> ScanHelperKt.getLightenImage(s, d, 1.6f) }
        // Lightening keeps 0 at 0, so it is not an added offset, yet it lifts green 100 into
        // 130..150 and keeps blue near the top.
        assertEquals(0, lighter.red(0))
        assertTrue(Color.green(lighter.getPixel(0, 0)) in 130..150)
        assertTrue(Color.blue(lighter.getPixel(0, 0)) in 250..255)

        val levels = run(source) { s, d -> ScanHelperKt.getMagicFilterImage(s, d, 100, 200) }
        // With levels 100 and 200, values at or below 100 go to 0 and values at or above 200 go to
        // 255.
        assertEquals(Color.rgb(0, 0, 255), levels.getPixel(0, 0))
        // At x = 38 red is 152, and (152 - 100) * 255 / 100 = 132.6, which gives 133.
        assertEquals(133, levels.red(38))

        // In place (source and destination one bitmap), as the last pass of a saved filter runs.
        ScanHelperKt.getCustomBrightnessAndContrastImage(source, source, 20, 1f)
        // With contrast 1 this is a plain +20: 0 becomes 20, 100 becomes 120, and 250 clamps to
        // 255.
        assertEquals(Color.rgb(20, 120, 255), source.getPixel(0, 0))
    }

    @Test
    fun grayscaleUsesLumaThenBrightnessAndContrast() {
        val source = page { _, _ -> Color.rgb(200, 100, 50) }
        val plain = run(source) { s, d -> ScanHelperKt.getGrayscaleImage(s, d, 0, 1f) }
        // The luma of (200, 100, 50) is 0.299*200 + 0.587*100 + 0.114*50 = 124.2, giving grey 124.
        assertEquals(grey(124), plain.getPixel(5, 5))
        val darker = run(source) { s, d -> ScanHelperKt.getGrayscaleImage(s, d, -50, 0.5f) }
        // Then 124 * 0.5 - 50 = 12: contrast scales first and brightness is added after.
        assertEquals(grey(12), darker.getPixel(5, 5))
    }

    @Test
    fun thresholdFiltersGiveBlackInkOnWhite() {
        // The plain threshold is checked only on the ink and at x = 2, where the paper is grey
        // 197.
        val bw = run(unevenPage) { s, d -> ScanHelperKt.getBlackAndWhiteImage(s, d) }
        assertTrue(bw.isGreyBinary())
        assertEquals(Color.BLACK, bw.getPixel(28, 10))
        assertEquals(Color.WHITE, bw.getPixel(2, 10))

        // Magic B/W evens out the light first: the dim right edge is paper too.
        val magicBw = run(unevenPage) { s, d -> ScanHelperKt.applyMagicBWFilter(s, d) }
        assertTrue(magicBw.isGreyBinary())
        assertEquals(Color.BLACK, magicBw.getPixel(28, 10))
        // This includes the last column, x = 59, where 200 - 88 leaves the paper at grey 112.
        assertTrue((0 until w).filter { it !in 26..31 }.all { magicBw.getPixel(it, 10) == Color.WHITE })

        // getTestFilter is checked at the ink's first column and at x = 50, where the paper is
        // grey 125.
        val test = run(unevenPage) { s, d -> ScanHelperKt.getTestFilter(s, d) }
        assertTrue(test.isGreyBinary())
        assertEquals(Color.BLACK, test.getPixel(26, 10))
        assertEquals(Color.WHITE, test.getPixel(50, 10))
    }

    @Test
    fun paperTurnsPaperWhiteAndKeepsTheInkGrey() {
        // Paper at both ends turns white while the ink keeps its grey 40.
        val paper = run(unevenPage) { s, d -> ScanHelperKt.getDefaultPaperEffectImage(s, d, 21, 10.0) }
        assertEquals(Color.WHITE, paper.getPixel(5, 10))
        assertEquals(Color.WHITE, paper.getPixel(55, 10))
        assertEquals(grey(40), paper.getPixel(28, 10))

        val darkerInk = run(unevenPage) { s, d -> ScanHelperKt.getPaperEffectImage(s, d, 21, 10.0, -20, 0.5f) }
        assertEquals(Color.WHITE, darkerInk.getPixel(5, 10))
        // 40 * 0.5 - 20 = 0, so the two extra arguments apply the same scale-then-add step to the
        // kept ink while the paper stays white.
        assertEquals(grey(0), darkerInk.getPixel(28, 10))
    }

    @Test
    fun magicWhitensThePaperAndDeepensTheInk() {
        val magic = run(unevenPage) { s, d -> ScanHelperKt.applyAutoMagicFilter(s, d) }
        // Every paper column ends at 240 or more, the dim right edge included, while the grey 40
        // ink drops below 40.
        assertTrue((0 until w).filter { it !in 26..31 }.all { magic.red(it) >= 240 })
        assertTrue(magic.red(28) < 40)
        // Red ink stays red, and more so.
        val colourPage = page { x, _ -> if (x in 26..31) Color.rgb(120, 30, 30) else grey(200 - x * 3 / 2) }
        val ink = run(colourPage) { s, d -> ScanHelperKt.applyAutoMagicFilter(s, d) }.getPixel(28, 10)
        // The ink starts with red exactly 4 times green (120 and 30). Afterwards green is lower
        // and the ratio is above 4.
        assertTrue(Color.green(ink) < 30 && Color.red(ink) > 4 * Color.green(ink))

        // These arguments leave both the ink and the paper at x = 50 exactly as they were.
        val same = run(unevenPage) { s, d -> ScanHelperKt.applyManualMagicFilter(s, d, 15, 1.0, 0.0, 1f) }
        assertEquals(unevenPage.getPixel(28, 10), same.getPixel(28, 10))
        assertEquals(unevenPage.getPixel(50, 10), same.getPixel(50, 10))
        // Stronger arguments darken the ink and lift the paper at x = 50 above its grey 125.
        val stronger = run(unevenPage) { s, d -> ScanHelperKt.applyManualMagicFilter(s, d, 15, 1.2, 10.0, 2f) }
        assertTrue(stronger.red(28, 10) < 40)
        assertTrue(stronger.red(50, 10) > Color.red(unevenPage.getPixel(50, 10)))
    }
}
