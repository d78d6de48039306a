/*
 * Holds three views of the lifetime purchase section (a button, a subscribed label and a divider),
 * captured at construction. The class declares no variable setters, so there is no data to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LifetimeSubsBinding extends ViewDataBinding {

    public final TextView lifetimeSubsButton;

    public final TextView subscribedText;

    public final View subscribedDivider;

    public LifetimeSubsBinding(Object _bindingComponent, View _root
            , TextView lifetimeSubsButton
            , TextView subscribedText
            , View subscribedDivider) {
        super(_bindingComponent, _root, 0);

        this.lifetimeSubsButton = lifetimeSubsButton;
        this.subscribedText = subscribedText;
        this.subscribedDivider = subscribedDivider;
    }
}
