/*
 * Checks that the Charsets constants are the standard JDK charsets, that a non-ASCII character
 * survives a UTF-16LE round trip, that ParseFlags.flags starts at zero and that ParseMode declares
 * FULL, MINIMUM and NONE in that order.
 */
package app.util

import java.nio.charset.StandardCharsets
import org.junit.Assert.assertEquals
import org.junit.Test

class UtilTest {
    @Test
    fun charsetsAndParseFlagsHoldTheirValues() {
        assertEquals(
            listOf(StandardCharsets.ISO_8859_1, StandardCharsets.UTF_8, StandardCharsets.UTF_16BE, StandardCharsets.UTF_16LE),
            listOf(Charsets.isoLatin1, Charsets.utf8, Charsets.utf16BE, Charsets.utf16LE),
        )
        assertEquals("ü", String("ü".toByteArray(Charsets.utf16LE), Charsets.utf16LE))
        assertEquals(0, ParseFlags.flags)
        assertEquals(listOf("FULL", "MINIMUM", "NONE"), ParseFlags.ParseMode.values().map { it.name })
    }
}
