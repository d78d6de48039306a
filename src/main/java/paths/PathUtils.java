/*
 * Plain concatenation of three strings, so a null part becomes the text null.
 */
package paths;

/**
 * Joins path parts as they are given, with no separator added.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
