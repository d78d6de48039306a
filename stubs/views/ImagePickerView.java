// Stand-in for the image list screen of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the grid of a folder's
// images and the toolbar buttons that act on its selection.
package views;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ImageAdapter;

public final class ImagePickerView {
    public final RecyclerView grid;
    public final ImageAdapter adapter;
    public final TextView selectAllButton;
    public final TextView doneButton;

    public ImagePickerView(RecyclerView grid, ImageAdapter adapter, TextView selectAllButton, TextView doneButton) {
        this.grid = grid;
        this.adapter = adapter;
        this.selectAllButton = selectAllButton;
        this.doneButton = doneButton;
    }
}
