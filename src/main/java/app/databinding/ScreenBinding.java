package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.navigation.ActivityNavigator;

/**
 * Base for screen bindings that hold an ActivityNavigator. Implementations mark the navigator
 * dirty when it is set.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    public ActivityNavigator activityNavigator;

    public ScreenBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    public abstract void setActivityNavigator(ActivityNavigator activityNavigator);

    public abstract void onPrimaryAction();

    /** Binds what is pending now, so the screen's views are filled before the activity reads them. */
    public final void bindViewModel() {
        executePendingBindings();
    }
}
