/*
 * Builds unsaved page rows with Image's default values, since Java callers must pass every
 * constructor argument.
 */
package com.velvirel.imagetopdf.database.entities;

/**
 * Factory of new page rows: a page of a document at a position, not yet stored, uncropped and unfiltered.
 */
public final class ImageFactory {

    private ImageFactory() {
    }

    public static Image newPage(int position, long docId, String path) {
        return new Image(0L, path, position, docId, 0.0, null, "", 0.0, false, "", "", "", "", false, false, false, false);
    }
}
