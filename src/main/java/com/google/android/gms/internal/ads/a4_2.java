package com.google.android.gms.internal.ads;

import com.velvirel.imagetopdf.database.entities.Image;

/**
 * The app's factory of new page rows (kept under the name the shrinker gave it): a page of a
 * document at a position, not yet stored, uncropped and unfiltered.
 */
public final class a4_2 {

    private a4_2() {
    }

    public static Image g(int position, long docId, String path) {
        return new Image(0L, path, position, docId, 0.0, null, "", 0.0, false, "", "", "", "", false, false, false, false);
    }
}
