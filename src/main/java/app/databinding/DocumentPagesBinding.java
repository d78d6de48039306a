/*
 * Binds a screen layout that includes the shared toolbar layout and maps its page list, banner,
 * bottom bar, menu items and save button. Its only variable is the activity navigator, which it
 * passes on to the included ToolbarBinding. Bit 1 marks a navigator change and bit 4 a full pass.
 * On a full pass the toolbar is also set elevated, with a back arrow and the create_document
 * title. invalidateAll, hasPendingBindings and executeBindings each also act on the toolbar
 * binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

import app.navigation.ActivityNavigator;

public final class DocumentPagesBinding extends ScreenBinding {
    /**
     * Sized to the 12 binding slots. Entry 1 is filled in the static block below.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    /**
     * The included toolbar's binding, taken from slot 2.
     */
    public final ToolbarBinding toolbarBinding;

    public DocumentPagesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewsWithIds));
    }

    private DocumentPagesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Registers the toolbar binding as contained in this one. It is set only when mapBindings
        // found the include.
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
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
        // 5 is the navigator bit 1 plus the full bit 4, so the navigator is also forwarded on
        // every full pass.
        long navigatorFlags = 5 & flags;
        // Static toolbar setup on the first binding pass
        if ((flags & 4) != 0) {
            this.toolbarBinding.setElevated(Boolean.TRUE);
            this.toolbarBinding.setShowBackArrow(Boolean.TRUE);
            // The title is resolved from the root view's resources on each full pass.
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.create_document));
        }
        if (navigatorFlags != 0) {
            this.toolbarBinding.setActivityNavigator(navigator);
        }
        // Runs the toolbar's pending work now, after its variables were set above, so the toolbar
        // updates in this same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 selects the fixed toolbar setup in executeBindings.
            this.dirtyFlags = 4;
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

    @Override
    public final void onPrimaryAction() {
    }

    static {
        // Registers app_toolbar as included under the view at index 1, the ConstraintLayout, with
        // its binding placed in slot 2.
        String[] layoutNames = {"app_toolbar"};
        int[] slots = {2};
        int[] layoutIds = {R.layout.app_toolbar};
        includedLayouts.layouts[1] = layoutNames;
        includedLayouts.indexes[1] = slots;
        includedLayouts.layoutIds[1] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views that have ids but no expressions take slots 3 to 11.
        sparseIntArray.put(R.id.banner, 3);
        sparseIntArray.put(R.id.documentPagesList, 4);
        sparseIntArray.put(R.id.bottomAppBar, 5);
        sparseIntArray.put(R.id.imageOptionContainer, 6);
        sparseIntArray.put(R.id.addImageMenu, 7);
        sparseIntArray.put(R.id.editDocTitleMenu, 8);
        sparseIntArray.put(R.id.deleteImagesMenu, 9);
        sparseIntArray.put(R.id.deleteDocMenu, 10);
        sparseIntArray.put(R.id.saveAsFab, 11);
    }
}
