// Stand-in for the image model of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): one device image.
package models;

public class ImageItem {
    /** Absolute file path of the image. */
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ImageItem(path=" + path + ")";
    }
}
