/*
 * Opens the system content chooser for images with multiple selection allowed. The picked items
 * come back to the activity's onActivityResult under request code 4.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Intent;

import constants.PickerMode;

import listeners.GalleryPickListener;

import navigation.PickerSettings;

import views.GalleryView;

/**
 * Lanca o picker de imagens da galeria.
 */
public final class GalleryLauncher implements GalleryPickListener {

    public final Activity activity;
    public final PickerMode listMode = PickerMode.FOLDER_LIST_FOR_IMAGE;
    public final PickerSettings pickerSettings;
    public GalleryView presenter;

    public GalleryLauncher(Activity activity) {
        this.activity = activity;
        this.pickerSettings = new PickerSettings();
    }

    /**
     * SelectAllHandler.pickImages also uses request code 4, so the activity cannot tell the two
     * launches apart by request code.
     */
    @Override
    public void launchPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        Intent pickerIntent = Intent.createChooser(intent, "Select Picture");
        activity.startActivityForResult(pickerIntent, 4);
    }
}
