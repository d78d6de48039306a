// Stand-in for a listener of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the toolbar's "done" action.
package listeners;

public interface ImagePickerActionListener {
    void pickImages();
}
