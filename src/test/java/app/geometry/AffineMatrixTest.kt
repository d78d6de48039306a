/*
 * Checks AffineMatrix and Point2D: concatenating matrices and mapping point arrays, equality and
 * hash codes, the type flags worked out from the six entries, including after serialization, and
 * that clones and copy constructors give independent objects. The entries are in the order m00,
 * m10, m01, m11, translate x, translate y.
 */
package app.geometry

import app.geometry.AffineMatrix.TYPE_FLIP
import app.geometry.AffineMatrix.TYPE_GENERAL_ROTATION
import app.geometry.AffineMatrix.TYPE_GENERAL_SCALE
import app.geometry.AffineMatrix.TYPE_GENERAL_TRANSFORM
import app.geometry.AffineMatrix.TYPE_IDENTITY
import app.geometry.AffineMatrix.TYPE_QUADRANT_ROTATION
import app.geometry.AffineMatrix.TYPE_TRANSLATION
import app.geometry.AffineMatrix.TYPE_UNIFORM_SCALE
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AffineMatrixTest {
    /**
     * Builds a DoublePoint, the type the expected values are compared against.
     */
    private fun point(x: Double, y: Double) = Point2D.DoublePoint().apply { setLocation(x, y) }

    @Test
    fun aConcatenatedMatrixMapsFourPointsAndEqualsTheSameEntries() {
        // A pure translation by (5, 0).
        val matrix = AffineMatrix(5f, 0f)
        // The scale acts first, then the translation.
        matrix.concatenate(AffineMatrix(2.0, 0.0, 0.0, 3.0, 0.0, 0.0))
        val reused = point(0.0, 0.0)
        // The null slots must be filled with new points, while slot 1 already holds a point that
        // must be reused.
        val dst = arrayOf<Point2D?>(null, reused, null, null)
        matrix.transform(arrayOf(Point2D.FloatPoint(1f, 0f), point(0.0, 1.0), point(2.0, 2.0), point(-1.0, -1.0)), dst)

        // For example, (1, 0) scales to (2, 0) and then moves to (7, 0); (-1, -1) scales to (-2,
        // -3) and moves to (3, -3). FloatPoint and DoublePoint compare by coordinates.
        assertEquals(listOf(point(7.0, 0.0), point(5.0, 3.0), point(9.0, 6.0), point(3.0, -3.0)), dst.toList())
        // A new destination point takes the same type as its source point.
        assertTrue(dst[0] is Point2D.FloatPoint)
        assertTrue(dst[2] is Point2D.DoublePoint)
        assertSame(reused, dst[1])

        val same = AffineMatrix(2.0, 0.0, 0.0, 3.0, 5.0, 0.0)
        assertEquals(same, matrix)
        assertEquals(same.hashCode(), matrix.hashCode())
        // A change only in translate y must break both equality and the hash.
        assertNotEquals(AffineMatrix(2.0, 0.0, 0.0, 3.0, 5.0, 1.0), matrix)
        assertNotEquals(AffineMatrix(2.0, 0.0, 0.0, 3.0, 5.0, 1.0).hashCode(), matrix.hashCode())
    }

    @Test
    fun typeFlagsFollowTheEntries() {
        assertEquals(TYPE_IDENTITY, AffineMatrix().getType())
        assertEquals(TYPE_IDENTITY, AffineMatrix(1.0, 0.0, 0.0, 1.0, 0.0, 0.0).getType())
        assertEquals(TYPE_TRANSLATION, AffineMatrix(3f, 4f).getType())
        assertEquals(TYPE_UNIFORM_SCALE, AffineMatrix(2.0, 0.0, 0.0, 2.0, 0.0, 0.0).getType())
        assertEquals(TYPE_GENERAL_SCALE or TYPE_TRANSLATION, AffineMatrix(2.0, 0.0, 0.0, 3.0, 1.0, 0.0).getType())
        // Negating only x mirrors the plane, which sets the flip flag together with quadrant
        // rotation.
        assertEquals(TYPE_FLIP or TYPE_QUADRANT_ROTATION, AffineMatrix(-1.0, 0.0, 0.0, 1.0, 0.0, 0.0).getType())
        assertEquals(TYPE_QUADRANT_ROTATION, AffineMatrix(0.0, 1.0, -1.0, 0.0, 0.0, 0.0).getType())
        // The shear entry fits no narrower category, so the result is a general transform.
        assertEquals(TYPE_GENERAL_TRANSFORM, AffineMatrix(1.0, 1.0, 0.0, 1.0, 0.0, 0.0).getType())
        // 0.6 and 0.8 form a rotation by an angle that is not a right angle; a bitmask is used
        // because other flags may also be set.
        assertTrue(AffineMatrix(0.6, 0.8, -0.8, 0.6, 0.0, 0.0).getType() and TYPE_GENERAL_ROTATION != 0)

        // The type is not serialized: a read matrix works it out from its entries.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(AffineMatrix(2.0, 0.0, 0.0, 2.0, 0.0, 0.0)) } }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as AffineMatrix
        assertEquals(TYPE_UNIFORM_SCALE, read.getType())
    }

    @Test
    fun copiesArePointsAndMatricesOfTheirOwn() {
        val matrix = AffineMatrix(1.0, 2.0, 3.0, 4.0, 5.0, 6.0)
        val copy = matrix.clone() as AffineMatrix
        // translateX is the fifth entry, 5.0 in the original, which must stay unchanged.
        copy.translateX = 9.0
        assertEquals(5.0, matrix.translateX, 0.0)
        assertEquals(matrix, AffineMatrix(matrix))

        val floatPoint = Point2D.FloatPoint(1.5f, 2f)
        val clone = floatPoint.clone() as Point2D
        assertNotSame(floatPoint, clone)
        // A cloned FloatPoint equals a DoublePoint with the same coordinates, and their hash codes
        // match too.
        assertEquals(point(1.5, 2.0), clone)
        assertEquals(point(1.5, 2.0).hashCode(), clone.hashCode())
    }
}
