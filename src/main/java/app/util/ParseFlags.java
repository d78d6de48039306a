/*
 * Holds a flags constant fixed at zero and a ParseMode enum with the modes FULL, MINIMUM and NONE.
 */
package app.util;

public final class ParseFlags {
    public static final int flags;

    static {
        flags = 0;
        ParseMode defaultMode = ParseMode.FULL;
    }

    public static enum ParseMode {
        FULL,
        MINIMUM,
        NONE
    }
}
