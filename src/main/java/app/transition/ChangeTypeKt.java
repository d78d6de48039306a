/*
 * Tells whether a transition's change selector, once evaluated with the given resolver, is
 * DATA_CHANGE or ANY_CHANGE.
 */
package app.transition;

import app.expression.ExpressionResolver;
import app.model.TransitionData;
import app.model.TransitionSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeTypeKt {
    public static final boolean isDataOrAnyChange(TransitionData data, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        TransitionSelector selector = data.transitionSelector.evaluate(resolver);
        // A null evaluated selector throws here rather than giving false.
        Intrinsics.checkNotNullParameter(selector, "<this>");
        boolean matches = true;
        switch (selector) {
            case DATA_CHANGE:
            case ANY_CHANGE:
                break;
            default:
                // Every other selector value gives false.
                matches = false;
                break;
        }
        return matches;
    }
}
