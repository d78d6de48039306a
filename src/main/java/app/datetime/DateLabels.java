/*
 * Lookup is by index only, so an index outside 0 to 11 or 0 to 1 throws
 * ArrayIndexOutOfBoundsException. The private constructor keeps the class static-only.
 */
package app.datetime;

/**
 * Labels for date texts: month names indexed by Calendar.MONTH (0 is January) and the AM/PM
 * marks indexed by Calendar.AM_PM (0 is AM).
 */
public final class DateLabels {
    public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static final String[] amPmNames = {"AM", "PM"};

    private DateLabels() {
    }
}
