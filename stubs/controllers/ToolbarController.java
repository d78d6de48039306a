// Stand-in for the toolbar of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): back, title, system gallery,
// select all / none and done.
package controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import listeners.GalleryPickListener;
import listeners.ImagePickerActionListener;

public final class ToolbarController {

    /** The select all / none button's action. */
    public interface Callback {
        void toggleSelectAll();
    }

    public final LinearLayout view;
    public final TextView title;
    public final TextView galleryButton;
    public final TextView selectAllButton;
    public final TextView doneButton;
    public Callback callback;
    public ImagePickerActionListener actionListener;
    public GalleryPickListener galleryPickListener;

    public ToolbarController(ComponentActivity activity, int backIcon) {
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        ImageView back = new ImageView(activity);
        back.setImageResource(backIcon != 0 ? backIcon : android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
        view.addView(back);
        title = new TextView(activity);
        title.setPadding(padding, 0, padding, 0);
        view.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        galleryButton = button(activity, "Gallery", padding);
        galleryButton.setOnClickListener(v -> {
            if (galleryPickListener != null) {
                galleryPickListener.launchPicker();
            }
        });
        selectAllButton = button(activity, text(activity, "select_all", "Select all"), padding);
        selectAllButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.toggleSelectAll();
            }
        });
        doneButton = button(activity, text(activity, "done", "Done"), padding);
        doneButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.pickImages();
            }
        });
        showImageActions(false, null);
    }

    /** Select all and done belong to a folder's image list; the folder list shows neither. */
    public void showImageActions(boolean show, String titleText) {
        title.setText(titleText);
        selectAllButton.setVisibility(show ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The app's string of that name, else the fallback. */
    public static String text(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }

    private TextView button(Activity activity, String label, int padding) {
        TextView button = new TextView(activity);
        button.setText(label);
        button.setPadding(padding, 0, padding, 0);
        view.addView(button);
        return button;
    }
}
