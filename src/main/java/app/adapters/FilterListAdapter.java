/*
 * Shows a list of filters, one data-bound row each, and reports taps and long presses on rows to a
 * FilterClickListener. getItemCount and binding read the public filters list directly, so callers
 * fill it and notify the adapter themselves. When an Image is given, each thumbnail is turned by
 * that image's rotation angle. Taps go through an ActionClickListener built with this adapter and
 * the row's filter; long presses are wired only for the paper and magic effect types.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterItemBinding;
import app.filters.EffectType;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.Filter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final FilterClickListener listener;

    public final Image image;

    /**
     * Starts empty, so no rows show until a caller fills it.
     */
    public ArrayList<Filter> filters;

    public FilterListAdapter(Context context, FilterClickListener listener, Image image) {
        // Only the listener is checked; context is used to inflate rows, and image may be null,
        // which skips thumbnail rotation.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.image = image;
        this.filters = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs a layout that generates FilterItemBinding, or creating a row throws.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.filter_item_layout, parent, false);
        return new FilterViewHolder((FilterItemBinding) binding);
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        Filter filter = this.filters.get(position);
        Log.e("DocumentListAdapter", "bind: filter : " + filter);
        FilterItemBinding binding = filterViewHolder.binding;
        binding.setFilter(filter);
        // Pushes the new filter into the views now instead of on the next frame, so a recycled row
        // does not briefly show its previous filter.
        binding.executePendingBindings();
        Image image = this.image;
        if (image != null) {
            // Only a positive angle is applied, e.g. 90.0 turns the thumbnail by 90 degrees; zero
            // or negative skips it.
            if (image.getRotationAngle() > 0.0) {
                float rotationAngle = (float) image.getRotationAngle();
                binding.thumbnailView.setRotation(rotationAngle);
            }
        }
        View root = binding.getRoot();
        // A fresh listener per bind captures this row's filter, so a recycled row reports the
        // filter it now shows.
        root.setOnClickListener(new ActionClickListener(this, 0, filter));
        // Only the magic/paper effects offer the long-press action
        if (filter.getType() == EffectType.PAPER || filter.getType() == EffectType.AUTO_MAGIC_EFFECT || filter.getType() == EffectType.MANUAL_MAGIC_EFFECT) {
            root.setOnLongClickListener(view -> {
                listener.onFilterLongClicked(filter);
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true;
            });
        } else {
            // A recycled row drops the long press it had for a magic or paper filter.
            root.setOnLongClickListener(null);
        }
    }

    /**
     * Implemented by the host; onFilterLongClicked fires only for paper and magic effect rows.
     */
    public interface FilterClickListener {
        void onFilterClicked(Filter filter);

        void onFilterLongClicked(Filter filter);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so binding can set the filter without looking views up again.
         */
        public final FilterItemBinding binding;

        public FilterViewHolder(FilterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
