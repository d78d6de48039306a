/*
 * Filters a fixed list of strings by a case-insensitive substring and hands the matches to a
 * ListAdapter. performFiltering stores the matches in items; publishResults stores them again and,
 * when a listener is set, copies them into the adapter's displayedItems and refreshes it.
 */
package app.search;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ListAdapter;

public final class ListFilter implements Filterable {

    public interface FilterListener {
    }

    /**
     * Null until the first filter runs; after an empty query it is originalList itself, not a
     * copy.
     */
    public List<String> items = null;

    public final List<String> originalList;

    /**
     * Must be a ListAdapter when set, because publishResults casts it.
     */
    public ListFilter.FilterListener listener;

    public ListFilter(ArrayList<String> originalList) {
        this.originalList = originalList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            // invoked in a worker thread to filter the data.
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                // An empty query matches everything.
                if (filterString.isEmpty()) {
                    items = originalList;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String s : originalList) {
                        // Lower-casing both sides in the default locale lets "Photo" match the
                        // query "pHo".
                        if (s.toLowerCase().contains(filterString.toLowerCase())) {
                            filteredList.add(s);
                        }
                    }
                    items = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = items;
                return filterResults;
            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<String> list = (List<String>) filterResults.values;
                items = list;
                ListFilter.FilterListener listener = ListFilter.this.listener;
                if (listener != null) {
                    ListAdapter adapter = (ListAdapter) listener;
                    // The adapter gets a copy, so later changes to its list do not touch items or
                    // originalList.
                    adapter.displayedItems = new ArrayList<>(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }
}
