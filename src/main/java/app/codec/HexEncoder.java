/*
 * Turns raw bytes into lower-case hex text returned as ASCII bytes, reading digits from the shared
 * TABLE and collecting them in a growable buffer.
 */
package app.codec;


import java.io.ByteArrayOutputStream;

public final class HexEncoder {

    public static final HexLookupTable TABLE = new HexLookupTable();

    // Writes two lower-case hex digits for each of the first `length` bytes of data.
    public static byte[] encode(int length, byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            HexLookupTable table = TABLE;
            byte[] digits = table.DIGITS;

            for (int i = 0; i < length; i++) {
                // Masking makes a negative byte 0..255; e.g. -1 becomes 255, whose high nibble 15
                // and low nibble 15 are written as 'f' then 'f'.
                int v = data[i] & 0xFF;
                byteArrayOutputStream.write(digits[v >>> 4]);
                byteArrayOutputStream.write(digits[v & 0xF]);
            }
        } catch (Exception e) {
            // A length beyond data.length surfaces here as an IllegalStateException wrapping the
            // index error.
            throw new IllegalStateException("exception encoding Hex string: " + e.getMessage(), e);
        }

        return byteArrayOutputStream.toByteArray();
    }

}
