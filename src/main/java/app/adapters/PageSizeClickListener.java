/*
 * Click handler for one page-size row: it keeps the adapter and the PageSize bound to that row,
 * and on a tap hands that size to the adapter's listener, read at click time.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.PageSize;

public final class PageSizeClickListener implements View.OnClickListener {

    public final PageSizeAdapter adapter;

    public final PageSize pageSize;

    public PageSizeClickListener(PageSizeAdapter adapter, PageSize pageSize) {
        this.adapter = adapter;
        this.pageSize = pageSize;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onPageSizeSelected(this.pageSize);
    }
}
