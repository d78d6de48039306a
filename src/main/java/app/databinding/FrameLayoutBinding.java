/*
 * Base binding for a layout that has a frame layout container and an activity-navigator variable.
 * HomeBinding extends it and passes the navigator on to its toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.navigation.ActivityNavigator;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public ActivityNavigator activityNavigator;
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.frameLayout = frameLayout;
    }

    public abstract void setActivityNavigator(ActivityNavigator activityNavigator);

}
