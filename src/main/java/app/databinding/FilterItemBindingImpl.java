/*
 * Binds a Filter to a filter list item. setFilter stores the filter and marks bit 0x1 dirty,
 * invalidateAll marks bit 0x2, and either one asks the library for a rebind. executeBindings then
 * takes and clears the dirty bits under the object lock, reads the filter's image path, type,
 * selection, title and paid flag, and pushes them into the thumbnail, the title and three
 * visibilities. The constructor maps the inflated views into slots, clears their binding tags and
 * starts with a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.Filter;
import app.util.AppUtils;

import app.filters.EffectType;

public final class FilterItemBindingImpl extends FilterItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedIcon, 6);
    }

    /**
     * Starts with every bit set, so a check made before the constructor's invalidateAll already
     * sees pending work.
     */
    public long mDirtyFlags = -1L;

    public FilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped: the root at 0, the five bound views at 1 to 5 through their
        // tags, and the selection icon at 6 through the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
        );
        ((TextView) bindings[3]).setTag(null);

        ((AppCompatImageView) bindings[1]).setTag(null);

        ((AppCompatTextView) bindings[5]).setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        ((AppCompatImageView) bindings[4]).setTag(null);

        ((ConstraintLayout) bindings[2]).setTag(null);

        // Lets the library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites the bits rather than OR-ing them, so an earlier 0x1 is
            // dropped, but 0x2 alone still passes the 0x3 check in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.filter == variableId) {
            setFilter((Filter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable field is tracked, so no field change needs a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFilter(Filter filter) {
        this.mFilter = filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock that setFilter also uses, so a
        // filter set during a pass marks a bit that schedules the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        java.lang.String filterTitle = null;
        java.lang.String filterImagepath = null;
        EffectType filterType = null;
        boolean filterPaid = false;
        int selectedViewVisibility = 0;
        int typeViewVisibility = 0;
        int paidBadgeVisibility = 0;
        Filter filter = mFilter;

        // A pass runs for bit 0x1 (a new filter) or bit 0x2 (a full invalidation). With a null
        // filter the defaults stand: a null title, no type label, no badge and no selection frame.
        if ((dirtyFlags & 0x3L) != 0) {



                if (filter != null) {
                    // read filter.imagepath
                    filterImagepath = filter.getImagepath();
                    // read filter.type
                    filterType = filter.getType();
                    // read filter.selected
                    selected = filter.isSelected();
                    // read filter.title
                    filterTitle = filter.getTitle();
                    // read filter.paid
                    filterPaid = filter.isPaid();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(filterPaid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the type label is shown only for the magic effects and the paper filter
                typeViewVisibility = filterType != EffectType.AUTO_MAGIC_EFFECT && filterType != EffectType.MANUAL_MAGIC_EFFECT && filterType != EffectType.PAPER ? View.GONE : View.VISIBLE;


                // read filter.selected? View.VISIBLE : View.GONE
                selectedViewVisibility = selected ? View.VISIBLE : View.GONE;
                // read filter.paid? View.VISIBLE : View.GONE
                paidBadgeVisibility = filterPaid ? View.VISIBLE : View.GONE;
        }
        // For example, a PAPER filter that is paid and not selected shows the type label and the
        // badge and hides the selection frame. Any other type, or no type at all, hides the label.
        if ((dirtyFlags & 0x3L) != 0) {

            this.typeView.setVisibility(typeViewVisibility);
            // This call runs on every pass, even with a null path before any filter has been set.
            AppUtils.loadImage(this.thumbnailView, filterImagepath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, filterTitle);
            this.paidBadge.setVisibility(paidBadgeVisibility);
            this.selectedView.setVisibility(selectedViewVisibility);
        }
    }
}
