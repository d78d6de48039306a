/*
 * Plays a press animation when a finger goes down on an active, clickable view, and a release
 * animation when the touch ends or is cancelled.
 */
package app.transition;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchAnimationListener extends Lambda<Unit> implements Function2<View, MotionEvent, Unit> {
    public final Animation pressAnimation;
    public final Animation releaseAnimation;

    public TouchAnimationListener(Animation animation, Animation animation2) {
        super(2);
        this.pressAnimation = animation;
        this.releaseAnimation = animation2;
    }

    @Override
    public Unit invoke(View view, MotionEvent motionEvent) {
        View view2 = view;
        MotionEvent motionEvent2 = motionEvent;
        Intrinsics.checkNotNullParameter(view2, "v");
        Intrinsics.checkNotNullParameter(motionEvent2, "event");
        // Views that are disabled, not clickable or without a click listener get no animation.
        if (view2.isEnabled() && view2.isClickable() && view2.hasOnClickListeners()) {
            int action = motionEvent2.getAction();
            // Action 0 is ACTION_DOWN and 1 and 3 are ACTION_UP and ACTION_CANCEL; any other
            // action, such as a move, does nothing.
            if (action != 0) {
                // Either animation may be null, which skips that phase.
                if ((action == 1 || action == 3) && this.releaseAnimation != null) {
                    view2.startAnimation(this.releaseAnimation);
                }
            } else if (this.pressAnimation != null) {
                view2.startAnimation(this.pressAnimation);
            }
        }
        return Unit.INSTANCE;
    }
}
