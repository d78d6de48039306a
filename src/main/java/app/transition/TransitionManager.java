/*
 * Batches visibility changes for views and runs them as one animated transition under a root view
 * group. Callers queue TransitionInfo entries in pendingChanges. applyTransitions merges their
 * transitions into one set, starts it, applies the queued start visibility values, and moves the
 * batch to activeChanges, which the set's end listener empties. collectVisibilityChanges reads the
 * last applied value of each entry for a given view.
 */
package app.transition;

import kotlin.collections.CollectionsKt;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import app.view.DivView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionManager {
    public final ArrayList<TransitionInfo> activeChanges;
    public boolean isAnimating;
    public final ArrayList<TransitionInfo> pendingChanges;
    public final DivView divView;

    /**
     * VisibilityValue is its only subtype here, and it carries one View visibility constant.
     */
    public abstract static class VisibilityChange {

        public static final class VisibilityValue extends VisibilityChange {
            public final int visibility;

            public VisibilityValue(int i) {
                this.visibility = i;
            }
        }
    }

    public static final class TransitionInfo {
        /**
         * Each start value is appended once it is applied, so the last element is the visibility
         * most recently set on the view.
         */
        public final List<VisibilityChange.VisibilityValue> endValues;
        public final List<VisibilityChange.VisibilityValue> startValues;
        public final Transition transition;
        public final View view;

        public TransitionInfo(Transition transition, View view, ArrayList<VisibilityChange.VisibilityValue> arrayList, ArrayList<VisibilityChange.VisibilityValue> arrayList2) {
            this.transition = transition;
            this.view = view;
            this.startValues = arrayList;
            this.endValues = arrayList2;
        }
    }

    // Clears the active changes once the whole transition set has ended.
    public static final class ClearActiveChangesListener extends TransitionListenerAdapter {
        public final Transition transition;
        public final TransitionManager manager;

        public ClearActiveChangesListener(TransitionSet transitionSet, TransitionManager manager) {
            this.transition = transitionSet;
            this.manager = manager;
        }

        @Override
        public final void onTransitionEnd(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            manager.activeChanges.clear();
            this.transition.removeListener(this);
        }
    }

    public TransitionManager(DivView divView) {
        Intrinsics.checkNotNullParameter(divView, "divView");
        this.divView = divView;
        this.pendingChanges = new ArrayList<>();
        this.activeChanges = new ArrayList<>();
    }

    /**
     * For every entry whose view equals the given view, takes the last value in its endValues and
     * skips entries with none; two entries for one view holding [VISIBLE] and [GONE, INVISIBLE]
     * give [VISIBLE, INVISIBLE].
     */
    public static ArrayList collectVisibilityChanges(View view, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TransitionInfo transitionInfo = (TransitionInfo) it.next();
            VisibilityChange.VisibilityValue visibilityValue = null;
            if (Intrinsics.areEqual(transitionInfo.view, view)) {
                visibilityValue = CollectionsKt.lastOrNull(transitionInfo.endValues);
            }
            if (visibilityValue != null) {
                arrayList2.add(visibilityValue);
            }
        }
        return arrayList2;
    }

    public final void applyTransitions(ViewGroup root, boolean endCurrent) {
        if (endCurrent) {
            // Ends running transitions under the root first, so the new set starts from settled
            // views.
            androidx.transition.TransitionManager.endTransitions(root);
        }
        TransitionSet transitionSet = new TransitionSet();
        ArrayList<TransitionInfo> pending = this.pendingChanges;
        for (TransitionInfo transitionInfo : pending) {
            transitionSet.addTransition(transitionInfo.transition);
        }
        transitionSet.addListener(new ClearActiveChangesListener(transitionSet, this));
        // This must come before the visibility changes below, because the framework records the
        // current state here and animates to whatever is set afterwards.
        androidx.transition.TransitionManager.beginDelayedTransition(root, transitionSet);
        for (TransitionInfo transitionInfo : pending) {
            for (VisibilityChange.VisibilityValue change : transitionInfo.startValues) {
                View view = transitionInfo.view;
                Intrinsics.checkNotNullParameter(view, "view");
                view.setVisibility(change.visibility);
                // Records the value as applied, so collectVisibilityChanges can read it later.
                transitionInfo.endValues.add(change);
            }
        }
        ArrayList<TransitionInfo> active = activeChanges;
        active.clear();
        // The batch becomes active and the queue empties, so a later call runs only the entries
        // queued after this one.
        active.addAll(pending);
        pending.clear();
    }
}
