/*
 * Forwards a long press on a filter row to the FilterListAdapter's listener with that row's Filter
 * and returns true, which consumes the press so no click follows.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.Filter;

public final class FilterLongClickListener implements View.OnLongClickListener {
    public final FilterListAdapter adapter;
    public final Filter filter;

    public FilterLongClickListener(FilterListAdapter adapter, Filter filter) {
        this.adapter = adapter;
        this.filter = filter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.listener.onFilterLongClicked(this.filter);
        return true;
    }
}
