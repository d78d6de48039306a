/*
 * Renders a PageSize into a list row. setPageSize stores the page size and marks bit 0x1,
 * invalidateAll marks bit 0x2, and each pass reads the title, selection, width and height. The
 * title goes to the title label, the two dimensions become one size label in parentheses, and the
 * selection shows or hides a check icon that only this class holds. A dimension of exactly 1.0 is
 * shown as "Image Width" or "Image Height" instead of a centimetre value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSize;

public final class PageSizeItemBindingImpl extends PageSizeItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the divider is found by id, at slot 4; the other views come from their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }

    public long mDirtyFlags = -1L;

    /**
     * This icon is kept in this class rather than in the base class, and it takes slot 3 of the
     * mapped array.
     */
    public final AppCompatImageView selectedIcon;

    public PageSizeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: the root, the title, the size label, the icon and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PageSizeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.selectedIcon = (AppCompatImageView) bindings[3];
        this.selectedIcon.setTag(null);

        this.sizeLabel.setTag(null);

        this.titleLabel.setTag(null);

        // Registers this binding on the root for later lookup, then schedules the first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (BR.pageSize == variableId) {
            setPageSize((PageSize) variable);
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
    public final void setPageSize(PageSize pageSize) {
        // The page size is stored before the bit is marked, so the pass that the bit triggers
        // reads the new value.
        this.mPageSize = pageSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageSize);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared together under the lock, so a concurrent setPageSize
            // is picked up by a following pass.
            mDirtyFlags = 0;
        }
        PageSize pageSize = mPageSize;
        boolean pageSizeSelected = false;
        int pageSizeSelectedVISIBLEViewGONE = 0;
        java.lang.String pageSizeGetTitle = null;
        java.lang.String pageSizeWidthCm = null;
        java.lang.String pageSizeHeightCm = null;
        double pageSizeHeight = 0.0d;
        java.lang.String heightText = null;
        double pageSizeWidth = 0.0d;
        java.lang.String widthText = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A pass before any page size is set leaves the defaults above.
            if (pageSize != null) {
                // read pageSize.getTitle()
                pageSizeGetTitle = pageSize.getTitle();
                // read pageSize.selected
                pageSizeSelected = pageSize.getSelected();
                // read pageSize.width
                pageSizeWidth = pageSize.getWidth();
                // read pageSize.height
                pageSizeHeight = pageSize.getHeight();
            }


                // read pageSize.selected? View.VISIBLE : View.GONE
                pageSizeSelectedVISIBLEViewGONE = pageSizeSelected ? View.VISIBLE : View.GONE;
                // read pageSize.width + "cm"
                pageSizeWidthCm = (pageSizeWidth) + ("cm");
                // read pageSize.height + "cm"
                pageSizeHeightCm = (pageSizeHeight) + ("cm");
                // read pageSize.width == 1.0 ? "Image Width" : (pageSize.width + "cm")
                widthText = ((pageSizeWidth == 1.0) ? ("Image Width") : (pageSizeWidthCm));
                // read pageSize.height == 1.0 ? "Image Height" : (pageSize.height + "cm")
                heightText = ((pageSizeHeight == 1.0) ? ("Image Height") : (pageSizeHeightCm));
        }
        // For example, width 21.0 and height 29.7 give "(21.0cm x 29.7cm)", and width 1.0 with
        // height 29.7 gives "(Image Width x 29.7cm)". Before any page size is set, both values are
        // 0.0, which gives "(0.0cm x 0.0cm)" and a null title.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is visible only when the page size reports itself selected.
            this.selectedIcon.setVisibility(pageSizeSelectedVISIBLEViewGONE);
            // The comparison with 1.0 is exact, so any other value, however close, prints in
            // centimetres.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeLabel, "(" + widthText + " x " + heightText + ")");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, pageSizeGetTitle);
        }
    }
}
