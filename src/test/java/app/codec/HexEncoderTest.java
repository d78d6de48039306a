/*
 * Checks HexEncoder.encode on the first given count of bytes, a round trip through the encoder's
 * decode table, and the table's values for a few characters.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class HexEncoderTest {

    @Test
    public void encodesUnsignedLowerCaseDigitsOfThePrefix() {
        // Only the first 3 of 4 bytes are encoded, each as two lower-case digits read unsigned. So
        // 0x0f gives 0f, 0xff gives ff with no sign, 0x10 gives 10, and 0x7f is left out.
        byte[] out = HexEncoder.encode(3, new byte[] {0x0f, (byte) 0xff, 0x10, 0x7f});
        assertEquals("0fff10", new String(out, StandardCharsets.US_ASCII));
        assertEquals(0, HexEncoder.encode(0, new byte[] {1}).length);
    }

    @Test
    public void encodedDigitsDecodeBackToTheBytes() {
        byte[] data = {0, 1, (byte) 0x80, (byte) 0xab, 0x7f, (byte) 0xff};
        byte[] hex = HexEncoder.encode(data.length, data);
        byte[] decoded = new byte[hex.length / 2];
        for (int i = 0; i < decoded.length; i++) {
            // Each decoded byte is the first digit's value shifted left 4, ORed with the second
            // digit's value.
            decoded[i] = (byte) (HexEncoder.TABLE.DECODE_TABLE[hex[2 * i]] << 4 | HexEncoder.TABLE.DECODE_TABLE[hex[2 * i + 1]]);
        }
        assertArrayEquals(data, decoded);
    }

    @Test(expected = IllegalStateException.class)
    public void lengthPastTheDataIsWrapped() {
        HexEncoder.encode(2, new byte[] {1});
    }

    @Test
    public void decodeTableMapsDigitsBackAndMarksOthers() {
        HexLookupTable table = new HexLookupTable();
        assertEquals(10, table.DECODE_TABLE['a']);
        assertEquals(9, table.DECODE_TABLE['9']);
        assertArrayEquals(new byte[] {(byte) 0xff}, new byte[] {table.DECODE_TABLE['g']});
    }
}
