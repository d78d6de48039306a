/*
 * Builds two per-instance tables: DIGITS maps a value 0..15 to its lower-case ASCII digit, and
 * DECODE_TABLE maps an ASCII code below 128 back to that value, or to 0xff when the character is
 * not hex.
 */
package app.codec;

public final class HexLookupTable {

    public final byte[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public final byte[] DECODE_TABLE = new byte[128];

    public HexLookupTable() {
        byte[] decodeTable = DECODE_TABLE;

        // Every entry starts as 0xff, so any character the later steps skip, such as 'g', decodes
        // as invalid.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) 0xff;
        }

        for (int i = 0; i < DIGITS.length; i++) {
            // Indexes by the digit's code; e.g. DIGITS[10] is 'a' (97), so entry 97 becomes 10.
            // This must run before the upper-case copies, which read these entries.
            decodeTable[DIGITS[i]] = (byte) i;
        }

        // Upper-case hex letters decode like their lower-case forms.
        DECODE_TABLE[(byte) 'A'] = decodeTable[(byte) 'a'];
        DECODE_TABLE[(byte) 'B'] = decodeTable[(byte) 'b'];
        DECODE_TABLE[(byte) 'C'] = decodeTable[(byte) 'c'];
        DECODE_TABLE[(byte) 'D'] = decodeTable[(byte) 'd'];
        DECODE_TABLE[(byte) 'E'] = decodeTable[(byte) 'e'];
        DECODE_TABLE[(byte) 'F'] = decodeTable[(byte) 'f'];
    }

}
