/*
 * A static text helper; the class cannot be instantiated.
 */
package app.text;

/**
 * Helpers for building texts.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Appends each part in order and returns the builder.
     */
    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        // Parts are appended in argument order. A null part appends the text "null", and no parts
        // leave the builder unchanged.
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
