/*
 * Binds the home screen layout, which includes the shared toolbar and holds a fragment container,
 * a banner and a bottom navigation view. Setting the navigator sets bit 1 and invalidateAll sets
 * bit 2. executeBindings forwards the navigator to the toolbar when either bit is set. On bit 2 it
 * also makes the toolbar flat, with no back arrow and the home title. Pending checks and
 * invalidation reach the included toolbar binding as well.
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
import com.zipoapps.ads.PhShimmerBannerAdView;

import app.navigation.ActivityNavigator;

public final class HomeBinding extends FrameLayoutBinding {
    /**
     * Sized to 5 binding slots. Entry 0, the root, receives the toolbar include.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;

    public HomeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the fragment container, becomes the base class's frame layout.
        super(bindingComponent, view, (FrameLayout) bindings[2]);
        this.dirtyFlags = -1;
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) bindings[3];
        // The toolbar binding comes from slot 1. It is registered as contained only when it is
        // present.
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityNavigator navigator = this.activityNavigator;
        // 3 is the navigator bit 1 plus the full bit 2.
        long navigatorFlags = 3 & flags;
        // Static toolbar setup on the first binding pass
        if ((flags & 2) != 0) {
            this.toolbarBinding.setElevated(Boolean.FALSE);
            this.toolbarBinding.setShowBackArrow(Boolean.FALSE);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.home));
        }
        if (navigatorFlags != 0) {
            this.toolbarBinding.setActivityNavigator(navigator);
        }
        // Applies the toolbar values set above within this pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 selects the fixed flat-toolbar setup in executeBindings.
            this.dirtyFlags = 2;
        }
        // Also marks the included toolbar for a full rebind.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work for this screen.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.activityNavigator == variableId) {
            setActivityNavigator((ActivityNavigator) variable);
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
    public final void setActivityNavigator(ActivityNavigator activityNavigator) {
        this.activityNavigator = activityNavigator;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.activityNavigator);
        requestRebind();
    }

    static {
        String[] layoutNames = {"app_toolbar"};
        int[] slots = {1};
        int[] layoutIds = {R.layout.app_toolbar};
        // The include sits under view index 0, the root ConstraintLayout, and fills slot 1.
        includedLayouts.layouts[0] = layoutNames;
        includedLayouts.indexes[0] = slots;
        includedLayouts.layoutIds[0] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The fragment container, banner and bottom navigation take slots 2 to 4.
        sparseIntArray.put(R.id.fragmentContainer, 2);
        sparseIntArray.put(R.id.banner, 3);
        sparseIntArray.put(R.id.bottomNavigationView, 4);
    }
}
