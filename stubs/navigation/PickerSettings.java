// Stand-in for the settings holder of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served). Only created, never read,
// by the code that uses it (app/imagepicker/GalleryLauncher).
package navigation;

public final class PickerSettings {
}
