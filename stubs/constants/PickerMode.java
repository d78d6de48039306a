// Stand-in for a constant of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the picker opens on the
// folder list.
package constants;

public enum PickerMode {
    FOLDER_LIST_FOR_IMAGE
}
