package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class HexEncoderTest {

    @Test
    public void encodesUnsignedLowerCaseDigitsOfThePrefix() {
        byte[] out = HexEncoder.encode(3, new byte[] {0x0f, (byte) 0xff, 0x10, 0x7f});
        assertEquals("0fff10", new String(out, StandardCharsets.US_ASCII));
        assertEquals(0, HexEncoder.encode(0, new byte[] {1}).length);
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
