/*
 * Extends the visibility transition so that a TransientView which appears or disappears is flagged
 * transient while the transition runs. onAppear and onDisappear set the flag, add a one-shot
 * listener for that view, and leave the animation to the base class. The listener clears the flag
 * when the transition ends.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import app.widget.TransientView;

import kotlin.jvm.internal.Intrinsics;

public class TransientTransition extends Visibility {

    /**
     * Clears the transient flag of an appearing view, then removes itself from the transition.
     */
    public static final class AppearListener extends TransitionListenerAdapter {
        public final Transition transition;
        public final TransientView transientView;

        public AppearListener(Transition transition, TransientView transientView) {
            this.transition = transition;
            this.transientView = transientView;
        }

        @Override
        public final void onTransitionEnd(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            TransientView view = this.transientView;
            // A null view means the animated view was not a TransientView, and the listener still
            // removes itself.
            if (view != null) {
                view.setTransient(false);
            }
            // The stored transition is the one it was added to, so the removal targets the right
            // listener list.
            this.transition.removeListener(this);
        }
    }

    /**
     * Behaves the same as AppearListener, for a view that is disappearing.
     */
    public static final class DisappearListener extends TransitionListenerAdapter {
        public final Transition transition;
        public final TransientView transientView;

        public DisappearListener(Transition transition, TransientView transientView) {
            this.transition = transition;
            this.transientView = transientView;
        }

        @Override
        public final void onTransitionEnd(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            TransientView view = this.transientView;
            if (view != null) {
                view.setTransient(false);
            }
            this.transition.removeListener(this);
        }
    }

    @Override
    public final Animator onAppear(ViewGroup viewGroup, TransitionValues startValues, int startVisibility, TransitionValues endValues, int endVisibility) {
        View view;
        TransientView transientView = null;
        // An appearing view is found in the end values, and missing values leave no view to flag.
        if (endValues == null) {
            view = null;
        } else {
            view = endValues.view;
        }
        if (view instanceof TransientView) {
            transientView = (TransientView) view;
        }
        if (transientView != null) {
            transientView.setTransient(true);
        }
        // A listener is added on every call, so one transition with several appearing views holds
        // one listener per view until it ends.
        addListener(new AppearListener(this, transientView));
        return super.onAppear(viewGroup, startValues, startVisibility, endValues, endVisibility);
    }

    @Override
    public final Animator onDisappear(ViewGroup viewGroup, TransitionValues startValues, int startVisibility, TransitionValues endValues, int endVisibility) {
        View view;
        TransientView transientView = null;
        // A disappearing view is found in the start values, where it still existed.
        if (startValues == null) {
            view = null;
        } else {
            view = startValues.view;
        }
        if (view instanceof TransientView) {
            transientView = (TransientView) view;
        }
        if (transientView != null) {
            transientView.setTransient(true);
        }
        // As in onAppear, each call adds its own listener, which removes itself at the end.
        addListener(new DisappearListener(this, transientView));
        return super.onDisappear(viewGroup, startValues, startVisibility, endValues, endVisibility);
    }
}
