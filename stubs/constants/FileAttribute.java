// Stand-in for a constant of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served).
package constants;

public enum FileAttribute {
    FILE_TITLE
}
