// Stand-in for a view type of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served). Only declared, never used,
// by the code that names it (app/imagepicker/GalleryLauncher).
package views;

public final class GalleryView {
}
