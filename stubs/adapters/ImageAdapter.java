// Stand-in for the image grid adapter of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): a folder's images; a tap
// picks one (single mode) or toggles it with its pick order (multi mode, at most maxCount).
package adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.ImageItem;
import picker.ImagePicker;
import presenters.ImagePickerPresenter;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final ImagePickerActivity activity;
    public final List<ImageItem> images;
    /** Selected images in pick order. */
    public List<ImageItem> selectedImages = new ArrayList<>();
    public Map<Integer, Boolean> selectedPositions = new HashMap<>();
    /** Position to its pick order, counted from 1. */
    public HashMap<Integer, Integer> selectionOrder = new HashMap<>();
    /** The order the next pick gets. */
    public int nextOrder = 1;

    public ImageAdapter(ImagePickerActivity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(parent);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(holder.image).load(images.get(position).path).centerCrop().into(holder.image);
        Integer order = selectionOrder.get(position);
        boolean selected = Boolean.TRUE.equals(selectedPositions.get(position)) && order != null;
        holder.order.setText(selected ? String.valueOf(order) : "");
        holder.order.setVisibility(selected ? TextView.VISIBLE : TextView.GONE);
        holder.itemView.setOnClickListener(v -> onImageClicked(holder.getBindingAdapterPosition()));
    }

    private void onImageClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ImageItem image = images.get(position);
        ImagePicker.Builder settings = activity.c.settings;
        if (!settings.multiSelect) {
            activity.c.d(Collections.singletonList(image));
            return;
        }
        if (Boolean.TRUE.equals(selectedPositions.get(position))) {
            // Later picks move up one place.
            Integer order = selectionOrder.remove(position);
            selectedPositions.remove(position);
            selectedImages.remove(image);
            for (Map.Entry<Integer, Integer> entry : selectionOrder.entrySet()) {
                if (order != null && entry.getValue() > order) {
                    entry.setValue(entry.getValue() - 1);
                }
            }
            nextOrder--;
            notifyDataSetChanged();
        } else {
            if (settings.maxCount >= 0 && selectedImages.size() >= settings.maxCount) {
                if (settings.batchListener != null) {
                    settings.batchListener.onLimitReached(activity);
                }
                return;
            }
            selectedPositions.put(position, true);
            selectionOrder.put(position, nextOrder++);
            selectedImages.add(image);
            notifyItemChanged(position);
        }
        new ImagePickerPresenter(activity).refreshSelectionState();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView order;

        ImageHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout cell = (FrameLayout) itemView;
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setPadding(2, 2, 2, 2);
            image = new ImageView(parent.getContext());
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            order = new TextView(parent.getContext());
            order.setTextColor(Color.WHITE);
            order.setBackgroundColor(0xCC000000);
            order.setGravity(Gravity.CENTER);
            order.setPadding(12, 4, 12, 4);
            cell.addView(order, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }
}
