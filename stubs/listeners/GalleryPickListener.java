// Stand-in for a listener of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the toolbar's "pick from
// the system gallery" action.
package listeners;

public interface GalleryPickListener {
    void launchPicker();
}
