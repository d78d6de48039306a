// Stand-in for ImagePickerActivity of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the picker screen, a toolbar
// over a container that first shows the image folders.
package com.shadattonmoy.imagepickerforandroid.ui.actvities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.shadattonmoy.imagepickerforandroid.controller.ImagePickerActivityController;

import controllers.ToolbarController;
import fragments.ImageListFragment;
import listeners.GalleryPickListener;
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
        toolbar.galleryPickListener = (GalleryPickListener) piece("app.imagepicker.GalleryLauncher");
        FrameLayout container = new FrameLayout(this);
        // The app's R.id.container when it has one: the fragments are placed by that id.
        int containerId = getResources().getIdentifier("container", "id", getPackageName());
        container.setId(containerId != 0 ? containerId : View.generateViewId());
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
            Runnable loader = (Runnable) piece("app.imagepicker.load.ImagePathsLoader", new Class<?>[] {ImagePickerActivity.class, Intent.class, ProgressDialog.class}, this, data, progressDialog);
            if (loader != null) {
                new Thread(loader, "ImagePathsLoader").start();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The fork's pieces that sit among the app's files (app/imagepicker) are made by name, taking
     * this activity; null (logged) when one is not in the build.
     */
    public Object piece(String className) {
        return piece(className, new Class<?>[] {Activity.class}, this);
    }

    private Object piece(String className, Class<?>[] parameterTypes, Object... args) {
        try {
            return Class.forName(className).getConstructor(parameterTypes).newInstance(args);
        } catch (ReflectiveOperationException e) {
            Log.e("ImagePickerActivity", "picker piece unavailable: " + className, e);
            return null;
        }
    }
}
