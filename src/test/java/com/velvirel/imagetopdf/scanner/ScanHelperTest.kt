/*
 * Tests the document-finding and perspective-warping helpers on synthetic bitmaps. They check that
 * a bright quadrilateral painted on a dark ground is found to within a few pixels, that a uniform
 * image yields null, and that a warp sends each source corner and the diagonals' crossing to the
 * matching places in the output. The private helpers paint the quadrilateral with an even-odd
 * point-in-polygon test at each pixel centre.
 */
package com.velvirel.imagetopdf.scanner

import android.graphics.Bitmap
import com.theartofdev.edmodo.cropper.Polygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanHelperTest {
    /**
     * JUnit builds a new instance for every test method, so this runs before each test; the
     * library must be loaded before any helper that needs it is called.
     */
    init {
        System.loadLibrary("native-lib")
    }

    @Test
    fun edgePointsAreTheCornersOfTheBrightQuadrilateralOrNullOnABlankImage() {
        // Corners top-left, top-right, bottom-right, bottom-left.
        val quad = floatArrayOf(60f, 40f, 330f, 70f, 350f, 260f, 40f, 230f)
        // The painted corners must come back in the same top-left, top-right, bottom-right,
        // bottom-left order, each within 4 pixels.
        val points = ScanHelperKt.getDocumentEdgePoints(quadrilateralImage(400, 300, quad))!!
        val found = floatArrayOf(points.topLeftX, points.topLeftY, points.topRightX, points.topRightY,
            points.bottomRightX, points.bottomRightY, points.bottomLeftX, points.bottomLeftY)
        for (i in 0 until 8) assertEquals("coordinate $i of ${points}", quad[i], found[i], 4f)
        assertTrue(points.isValid())

        // A single flat grey has no edges to find, so the helper must answer null rather than a
        // guessed quadrilateral.
        val blank = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF808080.toInt()) }
        assertNull(ScanHelperKt.getDocumentEdgePoints(blank))
    }

    @Test
    fun warpMapsTheQuadrilateralOntoTheWholeDestinationInPerspective() {
        // Quadrants red, blue / yellow, cyan, and a green mark where the quadrilateral's diagonals
        // cross (78.5, 98): a perspective map sends that point, not the corners' average (95, 90),
        // to the middle of the output.
        val colors = intArrayOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt(), 0xFFFFFF00.toInt(), 0xFF00FFFF.toInt())
        val green = 0xFF00FF00.toInt()
        // The green block spans x 72..85 and y 92..105, so it covers the crossing (78.5, 98) with
        // room to spare but not the average (95, 90), where x is past 85; an affine or averaging
        // map would put red at the output centre.
        val pixels = IntArray(200 * 200) { i ->
            val x = i % 200
            val y = i / 200
            if (x in 72..85 && y in 92..105) green else colors[(if (y < 100) 0 else 2) + (if (x < 100) 0 else 1)]
        }
        val source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, 200, 0, 0, 200, 200) }
        // Corners (20, 20), (180, 40), (40, 120), (140, 180) as ratios of the source.
        val polygon = Polygon(0.1f, 0.1f, 0.9f, 0.2f, 0.2f, 0.6f, 0.7f, 0.9f, 200f, 200f)
        val destination = Bitmap.createBitmap(41, 41, Bitmap.Config.ARGB_8888)

        ScanHelperKt.getWarpedImage(source, destination, polygon, 41f, 41f)

        val out = IntArray(41 * 41).also { destination.getPixels(it, 0, 41, 0, 0, 41, 41) }
        // out[0], out[40], out[40*41] and out[40*41+40] are the output's four corners; (20, 20)
        // lies in red, (180, 40) in blue, (40, 120) in yellow and (140, 180) in cyan.
        assertEquals(listOf(colors[0], colors[1], colors[2], colors[3]), listOf(out[0], out[40], out[40 * 41], out[40 * 41 + 40]))
        // Pixel (20, 20) is the centre of the 41 by 41 output.
        assertEquals(green, out[20 * 41 + 20])
    }

    private fun quadrilateralImage(width: Int, height: Int, quad: FloatArray): Bitmap {
        // Each pixel is tested at its centre (+0.5), so a pixel counts as paper only if its middle
        // lies inside the quadrilateral.
        val pixels = IntArray(width * height) { i ->
            if (inside(i % width + 0.5f, i / width + 0.5f, quad)) 0xFFE0E0D8.toInt() else 0xFF303030.toInt()
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    /**
     * Casts a ray from (x, y) to the right and flips the result at each edge it crosses, so an odd
     * count means inside.
     */
    private fun inside(x: Float, y: Float, quad: FloatArray): Boolean {
        var inside = false
        // j starts at the last corner, so the first edge tested is the closing edge 3 to 0.
        var j = 3
        for (i in 0 until 4) {
            val xi = quad[2 * i]; val yi = quad[2 * i + 1]; val xj = quad[2 * j]; val yj = quad[2 * j + 1]
            // The straddle test is false for a horizontal edge, so the division by (yj - yi) never
            // sees zero; the right side is the x where the edge meets the row y.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }
}
