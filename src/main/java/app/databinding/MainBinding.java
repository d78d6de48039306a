/*
 * Holds the ad container of the main screen and declares a setter for an ActivityNavigator item;
 * only the FrameLayout is kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.navigation.ActivityNavigator;

public abstract class MainBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    public MainBinding(Object _bindingComponent, View _root
            , FrameLayout adContainer
    ) {
        super(_bindingComponent, _root, 0);

        this.adContainer = adContainer;
    }

    public abstract void setItem(ActivityNavigator item);
}
