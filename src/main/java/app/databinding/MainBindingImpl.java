/*
 * Wires the main screen layout. The constructor maps eight view slots, keeps slot 1 as the ad
 * container, clears the root's binding tag and requests a first pass. The item setter stores
 * nothing, and executeBindings only clears the dirty bits, so no pass changes any view.
 * setVariable still accepts the item id, so a generic caller setting it succeeds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;

import app.navigation.ActivityNavigator;

public final class MainBindingImpl extends MainBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Every listed view is found by id. Slot 0 is the root, and the fields use only slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.documentList, 2);
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.cameraMenu, 4);
        sViewsWithIds.put(R.id.galleryMenu, 5);
        sViewsWithIds.put(R.id.nothingFoundView, 6);
        sViewsWithIds.put(R.id.nothingFoundIcon, 7);
    }

    public long mDirtyFlags = -1L;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root plus the seven ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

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
        // Any id other than item returns false, which tells the caller that this variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ActivityNavigator) variable);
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

    // the layout binds nothing from the item
    @Override
    public final void setItem(ActivityNavigator item) {
    }

    @Override
    public final void executeBindings() {
        // Clearing the bits makes hasPendingBindings report false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
