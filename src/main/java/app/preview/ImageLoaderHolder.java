/*
 * A mutable holder for one gallery MediaLoader; it is null until assigned.
 */
package app.preview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public final class ImageLoaderHolder {

    public MediaLoader loader;
}
