/*
 * Holds the views of one filter list item (a type label, a thumbnail, a title, a paid badge and a
 * selection frame), all fixed at construction, plus the Filter last handed to setFilter.
 * Subclasses copy that Filter's data into these views when bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.models.Filter;

public abstract class FilterItemBinding extends ViewDataBinding {

    public final TextView typeView;

    public final AppCompatImageView thumbnailView;

    public final AppCompatTextView titleView;


    public final AppCompatImageView paidBadge;

    public final ConstraintLayout selectedView;

    /**
     * setFilter stores the filter here, and executeBindings reads it once per pass; while it is
     * null, every view keeps its default state.
     */
    public Filter mFilter;

    public FilterItemBinding(Object _bindingComponent, View _root
            , TextView typeView
            , AppCompatImageView thumbnailView
            , AppCompatTextView titleView
            , AppCompatImageView paidBadge
            , ConstraintLayout selectedView) {
        // The zero is the count of observable fields the library tracks, so nothing inside the
        // filter is watched for changes.
        super(_bindingComponent, _root, 0);

        this.typeView = typeView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.paidBadge = paidBadge;
        this.selectedView = selectedView;
    }

    public abstract void setFilter(Filter item);
}
