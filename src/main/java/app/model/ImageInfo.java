/*
 * Carries a picked image's name, URI string, relative path and modification time alongside the URI
 * itself. It hands the URI's path to ImageItem as the image path.
 */
package app.model;

import android.net.Uri;

import models.ImageItem;

/**
 * An image picked in the system chooser and copied into the cache; the picker hands on its copy's
 * path (uri's path).
 */
public final class ImageInfo extends ImageItem {
    public final String name;
    public final String uriString;
    public final String relativePath;
    public final long lastModified;
    public final Uri uri;

    public ImageInfo(String name, String uriString, String relativePath, long lastModified, Uri uri) {
        // uri must be non-null, since its path is read before any field is set.
        super(uri.getPath());
        this.name = name;
        this.uriString = uriString;
        this.relativePath = relativePath;
        this.lastModified = lastModified;
        this.uri = uri;
    }

    @Override
    public String toString() {
        // The Uri field is left out of the text; uriString already carries it.
        return "ImageInfo(name=" + name + ", uriString=" + uriString + ", relativePath=" + relativePath
                + ", lastModified=" + lastModified + ")";
    }
}
