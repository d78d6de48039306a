/*
 * Runs a snapshot action once, on the first layout change of the view it is attached to.
 */
package app.transition;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Function0<Unit> listener;

    public LayoutChangeListener(SnapshotAction snapshotAction) {
        this.listener = snapshotAction;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener removes itself before the call, so the action runs a single time even if
        // more layouts follow.
        view.removeOnLayoutChangeListener(this);
        this.listener.invoke();
    }
}
