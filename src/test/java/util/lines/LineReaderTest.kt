/*
 * Checks LineReader over temporary US-ASCII files. It must return lines without their LF or CRLF
 * ending and join a line longer than its buffer across reads. It must throw EOFException at the
 * end or on a last line with no terminator, and must refuse reads after close and unsupported
 * charsets at construction.
 */
package util.lines

import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LineReaderTest {
    private fun file(text: String) = File.createTempFile("lines", ".txt").apply { deleteOnExit(); writeText(text, StandardCharsets.US_ASCII) }

    private fun reader(text: String) = LineReader(FileInputStream(file(text)), StandardCharsets.US_ASCII)

    @Test
    fun readsEachLineThenReportsTheEnd() {
        val reader = reader("libcore.io.DiskLruCache\r\n1\n\nlast\n")
        // The empty line between two newlines comes back as an empty string.
        assertEquals(listOf("libcore.io.DiskLruCache", "1", "", "last"), List(4) { reader.readLine() })
        assertThrows(EOFException::class.java) { reader.readLine() }
    }

    @Test
    fun aLineLongerThanTheBufferIsJoinedAcrossReadsWithItsCrDropped() {
        val long = "x".repeat(9000)
        val reader = reader("$long\r\nnext\n")
        // The CR before the LF is dropped even though the line spans more than one buffer fill.
        assertEquals(long, reader.readLine())
        assertEquals("next", reader.readLine())
    }

    @Test
    fun unterminatedLinesClosedReadersAndOtherCharsetsFail() {
        val partial = reader("done\npartial")
        assertEquals("done", partial.readLine())
        assertThrows(EOFException::class.java) { partial.readLine() }

        val closed = reader("a\n")
        closed.close()
        // A second close does not throw; only reading after close fails.
        closed.close()
        assertEquals("LineReader is closed", assertThrows(IOException::class.java) { closed.readLine() }.message)

        // UTF-8 is refused with IllegalArgumentException and a null charset with
        // NullPointerException, both in the constructor.
        assertThrows(IllegalArgumentException::class.java) { LineReader(FileInputStream(file("")), StandardCharsets.UTF_8) }
        assertThrows(NullPointerException::class.java) { LineReader(FileInputStream(file("")), null) }
    }
}
