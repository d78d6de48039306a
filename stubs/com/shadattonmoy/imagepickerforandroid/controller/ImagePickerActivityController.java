// Stand-in for ImagePickerActivityController of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): hands the chosen images to
// the app's listener and closes the picker.
package com.shadattonmoy.imagepickerforandroid.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import models.ImageItem;
import picker.ImagePicker;

public final class ImagePickerActivityController {
    public final Activity activity;
    public final ImagePicker.Builder settings;

    public ImagePickerActivityController(Activity activity, ImagePicker.Builder settings) {
        this.activity = activity;
        this.settings = settings;
    }

    /**
     * Delivers the chosen images (ImageItem, or path strings) as paths on the main thread, then
     * finishes. More than maxCount goes to onLimitReached instead and the picker stays open.
     * Safe to call from a worker thread.
     */
    public void d(List<?> images) {
        final ArrayList<String> paths = new ArrayList<>();
        for (Object image : images) {
            paths.add(image instanceof ImageItem ? ((ImageItem) image).path : String.valueOf(image));
        }
        activity.runOnUiThread(() -> {
            if (settings.maxCount >= 0 && paths.size() > settings.maxCount) {
                if (settings.batchListener != null) {
                    settings.batchListener.onLimitReached(activity);
                }
                return;
            }
            if (settings.multiSelect) {
                if (settings.batchListener != null) {
                    settings.batchListener.onImagesSelected(paths);
                }
            } else if (settings.singleListener != null && !paths.isEmpty()) {
                settings.singleListener.onImageSelected(paths.get(0));
            }
            activity.finish();
        });
    }
}
