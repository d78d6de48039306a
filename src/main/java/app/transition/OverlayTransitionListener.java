/*
 * Ties a snapshot copy held in a view group overlay to a transition's lifecycle. The copy is taken
 * out of the overlay on pause and put back on resume. At the end, the original view is shown again
 * and the copy is discarded.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.yandex.mobile.ads.R;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayTransitionListener extends TransitionListenerAdapter {
    public final ViewGroupOverlay overlay;
    public final View overlayView;
    public final View view;

    public OverlayTransitionListener(View view, ViewGroupOverlay viewGroupOverlay, ImageView imageView) {
        this.view = view;
        this.overlay = viewGroupOverlay;
        this.overlayView = imageView;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        View view = this.view;
        // Clearing the saved tag makes the next getOrCreateOverlayView build a new copy instead of
        // reusing this one.
        view.setTag(R.id.save_overlay_view, null);
        view.setVisibility(View.VISIBLE);
        this.overlay.remove(this.overlayView);
        // Detaches so that the listener serves one run of this transition only.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // The original stays invisible during the pause, and only the copy is taken down.
        this.overlay.remove(this.overlayView);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        View view = this.overlayView;
        // Adds the copy back only when it has no parent, so it is never added twice.
        if (view.getParent() == null) {
            this.overlay.add(view);
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // Hides the original while the copy is drawn.
        this.view.setVisibility(View.INVISIBLE);
    }
}
