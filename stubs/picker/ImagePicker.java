// Stand-in for the entry point of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): opens the picker screen
// with the caller's settings.
package picker;

import android.app.Activity;
import android.content.Intent;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import java.util.ArrayList;

public final class ImagePicker {

    /** Hears the chosen images of a multi-select pick, or a pick past maxCount. */
    public interface Listener {
        /** The chosen images as file paths, in the order they were picked. */
        void onImagesSelected(ArrayList<String> imagePaths);

        void onLimitReached(Activity activity);
    }

    /** Hears the one image of a single-select pick. */
    public interface SingleListener {
        void onImageSelected(String imagePath);
    }

    public static final class Builder {
        public final Activity activity;
        public boolean multiSelect;
        public Listener batchListener;
        public SingleListener singleListener;
        /** Most images one pick may return; -1 for no limit. */
        public int maxCount = -1;
        /** Drawable of the toolbar's back button; 0 for the platform default. */
        public int toolbarIcon;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public final Builder builder;

    public ImagePicker(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        ImagePickerActivity.settings = builder;
        builder.activity.startActivity(new Intent(builder.activity, ImagePickerActivity.class));
    }
}
