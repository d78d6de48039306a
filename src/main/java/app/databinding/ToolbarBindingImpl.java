/*
 * Applies the title, elevation, back-arrow icon and navigation click listener to a
 * MaterialToolbar. Each setter ORs its own dirty bit and requests a rebind. executeBindings tests
 * each bit together with the full-rebind bit 16, so invalidateAll refreshes every property while
 * one setter touches only its own. Parent screen bindings set these variables and then run this
 * binding's pending work inside their own pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;

import app.camera2.NavigationClickListener;
import app.navigation.ActivityNavigator;

public final class ToolbarBindingImpl extends ToolbarBinding {
    // Bits: 1 elevated, 2 title, 4 back arrow, 8 navigator, 16 full rebind
    public long dirtyFlags;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot only, because the root view is the toolbar itself.
        super(bindingComponent, view, (MaterialToolbar) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int elevation;
        long flags;
        Drawable drawable = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean elevatedValue = this.elevated;
        String titleValue = this.title;
        Boolean showBackArrowValue = this.showBackArrow;
        ActivityNavigator navigator = this.activityNavigator;
        // 17 is the elevated bit 1 plus the full bit 16.
        long elevatedFlags = 17 & flags;
        if (elevatedFlags != 0) {
            // A null elevated value counts as not elevated.
            boolean isElevated = elevatedValue == null ? false : elevatedValue.booleanValue();
            if (!(elevatedFlags == 0)) {
                flags |= isElevated ? 256 : 128;
            }
            if (isElevated) {
                // setElevation takes pixels, so elevated gives 2 px and flat gives 0.
                elevation = 2;
            } else {
                elevation = 0;
            }
        } else {
            elevation = 0;
        }
        // 20 is the back-arrow bit 4 plus the full bit 16.
        long backArrowFlags = 20 & flags;
        if (backArrowFlags != 0) {
            // A null value counts as no arrow, which leaves drawable null.
            boolean hasBackArrow = showBackArrowValue == null ? false : showBackArrowValue.booleanValue();
            if (!(backArrowFlags == 0)) {
                flags |= hasBackArrow ? 64 : 32;
            }
            if (hasBackArrow) {
                drawable = AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.arrow_back_24);
            }
        }
        // 24 is the navigator bit 8 plus the full bit 16.
        long navigatorFlags = flags & 24;
        if ((20 & flags) != 0) {
            // With the arrow off, drawable is null, so any earlier navigation icon is removed.
            this.toolbar.setNavigationIcon(drawable);
        }
        // View.setElevation exists only from API 21, hence the SDK check.
        if ((17 & flags) != 0 && ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            this.toolbar.setElevation((float) elevation);
        }
        if ((flags & 18) != 0) {
            this.toolbar.setTitle(titleValue);
        }
        if (navigatorFlags != 0) {
            // A new listener replaces the previous one on each navigator change or full pass, and
            // it holds whatever navigator is current, including null.
            this.toolbar.setNavigationOnClickListener(new NavigationClickListener(navigator, 2));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is inside every property mask.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.elevated == variableId) {
            setElevated((Boolean) variable);
        } else if (BR.activityNavigator == variableId) {
            setActivityNavigator((ActivityNavigator) variable);
        } else if (BR.showBackArrow == variableId) {
            setShowBackArrow((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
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
    public final void setElevated(Boolean elevated) {
        this.elevated = elevated;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.elevated);
        requestRebind();
    }

    @Override
    public final void setShowBackArrow(Boolean showBackArrow) {
        this.showBackArrow = showBackArrow;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.showBackArrow);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public final void setActivityNavigator(ActivityNavigator activityNavigator) {
        this.activityNavigator = activityNavigator;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.activityNavigator);
        requestRebind();
    }
}
