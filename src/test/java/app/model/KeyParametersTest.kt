/*
 * Checks that the key holder classes keep the values they are built with and report whether they
 * are private. The private holders are built from a 4-bit field, a random irreducible degree-2
 * polynomial, two random permutations of 16 and an 8 by 8 matrix. The text variant is also checked
 * to derive its first matrix from the field and polynomial. The public holders get a random
 * regular matrix and must keep an equal but separate copy of it, so later changes to the caller's
 * matrix cannot reach them.
 */
package app.model

import java.security.SecureRandom
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** McEliece key parameters over GF(2^4): code length 16, 2 correctable errors, dimension 8. */
class KeyParametersTest {
    private val random = SecureRandom()
    private val field = GF2mField(4)
    /**
     * Degree 2 over GF(2^4), drawn at random but always irreducible; the same instance is shared
     * by both tests in an instance.
     */
    private val goppa = PolynomialGF2mSmallM(field, 2, PolynomialGF2mSmallM.RANDOM_IRREDUCIBLE_POLYNOMIAL, random)

    @Test
    fun privateHoldersKeepTheirPartsAndBuildTheCheckMatrix() {
        val p1 = Permutation(16, random)
        val p2 = Permutation(16, random)
        // A unit matrix is enough here, because the test only checks that the very same object
        // comes back.
        val sInv = GF2Matrix(8, GF2Matrix.MATRIX_TYPE_UNIT)
        // The arguments are width, height, field, polynomial, two permutations and the matrix, in
        // that order, and each one is read back below through its own property.
        val key = ConfiguredFlagResult(16, 8, field, goppa, p1, p2, sInv)
        assertTrue(key.isPrivate)
        assertEquals(listOf(16, 8), listOf(key.width, key.height))
        assertSame(field, key.source)
        assertSame(goppa, key.target)
        assertEquals(listOf(p1, p2), listOf(key.second, key.third))
        assertSame(sInv, key.first)

        val cca2 = ConfiguredTextResult(16, 8, field, goppa, p1, "SHA-256")
        assertTrue(cca2.isPrivate)
        assertEquals("SHA-256", cca2.text)
        // The text variant takes no matrix argument, so its first matrix must equal the canonical
        // check matrix that GoppaCode builds from the same field and polynomial.
        assertEquals(GoppaCode.createCanonicalCheckMatrix(field, goppa), cca2.first)
    }

    @Test
    fun publicHoldersKeepACopyOfTheGeneratorMatrix() {
        val generator = GF2Matrix(8, GF2Matrix.MATRIX_TYPE_RANDOM_REGULAR, random)
        // The second argument is 2 here, not 8, and the test only checks that it comes back as
        // height.
        val key = CopiedFlagResult(16, 2, generator)
        val cca2 = CopiedTextResult(16, 2, generator, "SHA-1")
        assertFalse(key.isPrivate || cca2.isPrivate)
        assertEquals(generator, key.copy)
        // Equal but not the same object: the holder stores a copy of the generator, not the
        // caller's reference.
        assertNotSame(generator, key.copy)
        assertEquals(generator, cca2.copy)
        assertEquals(listOf(16, 2, "SHA-1"), listOf(cca2.width, cca2.height, cca2.text))
    }
}
