/*
 * Compares elements by casting them to Image, so it only works on lists of Image.
 */
package app.pdf;

import com.velvirel.imagetopdf.database.entities.Image;

import java.util.Comparator;

/**
 * Orders a document's images by position, lowest first (Kotlin's sortedBy { it.position }).
 */
public final class ImageComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Integer.compare avoids the overflow that subtracting positions could cause. Positions 2
        // and 5 give a negative result, so 2 comes first.
        return Integer.compare(((Image) first).getPosition(), ((Image) second).getPosition());
    }
}
