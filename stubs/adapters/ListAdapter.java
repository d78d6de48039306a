// Stand-in for the folder list adapter of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the device's image folders
// with their image count; a tap opens the folder.
package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import models.ImageItem;

public final class ListAdapter extends RecyclerView.Adapter<ListAdapter.FolderHolder> {

    public interface OnFolderClickListener {
        void openFolder(String folderPath);
    }

    /** Folder paths in the order their first image came, with that folder's images. */
    public final List<Map.Entry<String, List<ImageItem>>> folders;
    public final OnFolderClickListener listener;

    public ListAdapter(List<ImageItem> images, OnFolderClickListener listener) {
        Map<String, List<ImageItem>> byFolder = new LinkedHashMap<>();
        for (ImageItem image : images) {
            String folder = new File(image.path).getParent();
            if (!byFolder.containsKey(folder)) {
                byFolder.put(folder, new ArrayList<>());
            }
            byFolder.get(folder).add(image);
        }
        this.folders = new ArrayList<>(byFolder.entrySet());
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(parent);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        Map.Entry<String, List<ImageItem>> folder = folders.get(position);
        Glide.with(holder.cover).load(folder.getValue().get(0).path).centerCrop().into(holder.cover);
        holder.name.setText(new File(folder.getKey()).getName() + " (" + folder.getValue().size() + ")");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.openFolder(folder.getKey());
            }
        });
    }

    public static final class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        FolderHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(size / 4, size / 8, size / 4, size / 8);
            cover = new ImageView(parent.getContext());
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(parent.getContext());
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name);
        }
    }
}
