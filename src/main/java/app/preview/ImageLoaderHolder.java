package app.preview;

import bf.a_2;

public final class ImageLoaderHolder {

    /**
     * Null until something assigns it. Nothing in this class sets it.
     */
    public a_2 loader;
}
