/*
 * Declares the toolbar layout's four variables (elevation, navigator, back arrow and title) and
 * its MaterialToolbar. ToolbarBindingImpl applies them, and HomeBinding and DocumentPagesBinding
 * set them on their included toolbars.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.navigation.ActivityNavigator;

public abstract class ToolbarBinding extends ViewDataBinding {
    /**
     * Nullable. When bound, null is treated as false.
     */
    public Boolean elevated;
    public ActivityNavigator activityNavigator;
    public Boolean showBackArrow;
    public String title;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View view, MaterialToolbar toolbar) {
        super(bindingComponent, view, 0);
        this.toolbar = toolbar;
    }

    public abstract void setElevated(Boolean elevated);

    public abstract void setActivityNavigator(ActivityNavigator activityNavigator);

    public abstract void setShowBackArrow(Boolean showBackArrow);

    public abstract void setTitle(String title);

}
