/*
 * Holds the views of one page size row (a divider, a size label and a title label), plus the
 * PageSize last given to setPageSize, which subclasses render into those labels.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.models.PageSize;

public abstract class PageSizeItemBinding extends ViewDataBinding {

    public final View divider;

    public final AppCompatTextView sizeLabel;

    public final AppCompatTextView titleLabel;

    /**
     * This field stays null until setPageSize runs.
     */
    public PageSize mPageSize;

    public PageSizeItemBinding(Object _bindingComponent, View _root
            , View divider
            , AppCompatTextView sizeLabel
            , AppCompatTextView titleLabel) {
        super(_bindingComponent, _root, 0);

        this.divider = divider;
        this.sizeLabel = sizeLabel;
        this.titleLabel = titleLabel;
    }

    public abstract void setPageSize(PageSize item);
}
