// Stand-in for ImagePickerActivity of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the picker screen, a toolbar
// over a container that first shows the image folders.
package com.shadattonmoy.imagepickerforandroid.ui.actvities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.shadattonmoy.imagepickerforandroid.controller.ImagePickerActivityController;
import com.velvirel.imagetopdf.R;

import app.imagepicker.GalleryLauncher;
import app.imagepicker.load.ImagePathsLoader;
import controllers.ToolbarController;
import fragments.ImageListFragment;
import picker.ImagePicker;
import views.ImagePickerView;

public class ImagePickerActivity extends AppCompatActivity {
    /** Request code of the system chooser opened by the gallery button or an empty "done". */
    public static final int REQUEST_SYSTEM_PICKER = 4;

    /** Settings of the picker being opened, set by ImagePicker.start(). */
    public static ImagePicker.Builder settings;

    public ImagePickerActivityController c;
    public ToolbarController toolbar;
    /** The folder image list on screen; null while the folder list shows. */
    public ImagePickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = new ImagePickerActivityController(this, settings != null ? settings : new ImagePicker.Builder(this));
        toolbar = new ToolbarController(this, c.settings.toolbarIcon);
        toolbar.galleryPickListener = new GalleryLauncher(this);
        FrameLayout container = new FrameLayout(this);
        // The app's pieces place the fragments by R.id.container.
        container.setId(R.id.container);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar.view);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new ImageListFragment()).commit();
        }
    }

    /** Images chosen in the system chooser are copied to the cache off the main thread. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_PICKER && resultCode == RESULT_OK && data != null) {
            ProgressDialog progressDialog = ProgressDialog.show(this, null, "Loading images…", true);
            new Thread(new ImagePathsLoader(this, data, progressDialog), "ImagePathsLoader").start();
        }
    }
}
