/*
 * Handles a tap on one filter option. It marks as selected only the options whose id equals the
 * tapped option's id, redraws all rows, and then passes the tapped option to the adapter's
 * listener. Options that share an id are selected together.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.FilterCustomizationOption;

public final class FilterOptionClickListener implements View.OnClickListener
{
    public final FilterOptionAdapter adapter;
    public final FilterCustomizationOption option;

    public FilterOptionClickListener(FilterOptionAdapter adapter, FilterCustomizationOption option)
    {
        this.adapter = adapter;
        this.option = option;
    }


    @Override
    public final void onClick(View view) {
        FilterOptionAdapter adapter = this.adapter;
        FilterCustomizationOption option = this.option;
        for (FilterCustomizationOption other : adapter.options) {
            other.setSelected(other.getId() == option.getId());
        }
        adapter.notifyDataSetChanged();
        adapter.listener.onOptionSelected(option);
    }
}
