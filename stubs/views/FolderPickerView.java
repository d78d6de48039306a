// Stand-in for the folder list screen of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served).
package views;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ListAdapter;

public final class FolderPickerView {
    public final RecyclerView list;
    public final ListAdapter adapter;

    public FolderPickerView(RecyclerView list, ListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }
}
