package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.Filter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Long-click handler for a filter. It passes the filter to the adapter's listener and returns
 * true, so no click follows.
 */
public final class FilterLongClickListener implements View.OnLongClickListener {
    public final FilterListAdapter adapter;
    public final Filter filter;

    public FilterLongClickListener(FilterListAdapter filterListAdapter, Filter filter) {
        this.adapter = filterListAdapter;
        this.filter = filter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FilterListAdapter filterListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(filterListAdapter, "this$0");
        filterListAdapter.listener.onFilterLongClicked(this.filter);
        return true;
    }
}
