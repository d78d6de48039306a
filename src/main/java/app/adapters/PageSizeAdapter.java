/*
 * Binds each PageSize into a data-bound row and reports the tapped one. Each tap goes through a
 * PageSizeClickListener that holds the row's size and reads this adapter's listener when clicked.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PageSizeItemBinding;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSize;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists page sizes and reports a tap on one to the listener. Callers fill pageSizes directly
 * and must notify the adapter themselves.
 */
public final class PageSizeAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final PageSizeListener listener;

    /**
     * A tap on a row passes the size that was at its index when the row was bound.
     */
    public ArrayList<PageSize> pageSizes;

    public interface PageSizeListener {
        void onPageSizeSelected(PageSize pageSize);
    }

    public final class PageSizeViewHolder extends RecyclerView.ViewHolder {

        public final PageSizeItemBinding binding;

        public PageSizeViewHolder(PageSizeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Both arguments must be non-null or this throws; the PageSettingActivity listener is stored
     * as a PageSizeListener, so it must implement that interface.
     */
    public PageSizeAdapter(Context context, PageSettingActivity.PageSizeSelectionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.pageSizes = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.pageSizes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("PageSizeListAdapter", "onBindViewHolder: Called");
        PageSizeViewHolder pageSizeViewHolder = (PageSizeViewHolder) holder;
        PageSize pageSize = this.pageSizes.get(position);
        PageSizeItemBinding binding = pageSizeViewHolder.binding;
        binding.setPageSize(pageSize);
        // Applies the binding now, so a recycled row shows its new size at once.
        binding.executePendingBindings();
        // A new listener per bind replaces the one left from the row's previous item.
        binding.getRoot().setOnClickListener(new PageSizeClickListener(this, pageSize));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs a layout that generates PageSizeItemBinding, or creating a row throws.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.page_size_item_layout, parent, false);
        return new PageSizeViewHolder((PageSizeItemBinding) binding);
    }
}
