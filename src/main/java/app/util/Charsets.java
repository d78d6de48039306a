/*
 * Keeps shared Charset constants, resolved once at class load, for UTF-8, the two UTF-16 byte
 * orders and ISO-8859-1.
 */
package app.util;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset utf16BE;
    public static final Charset utf16LE;
    public static final Charset isoLatin1 = Charset.forName("ISO-8859-1");
    public static final Charset utf8;


    static {
        Charset.forName("US-ASCII");
        // Every Java platform must support these charsets, so the lookups do not fail.
        utf8 = Charset.forName("UTF-8");
        utf16BE = Charset.forName("UTF-16BE");
        utf16LE = Charset.forName("UTF-16LE");
    }
}
