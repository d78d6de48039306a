// Stand-in for DivKit's DivData inside the Yandex Mobile Ads SDK (app.model.TransitionData): its transition selector as a constant expression.
package app.model;

import app.expression.ExpressionResolver;

public class TransitionData {

    /** A constant expression: evaluates to its value whatever the resolver. */
    public static final class SelectorExpression {
        public final TransitionSelector value;

        public SelectorExpression(TransitionSelector value) {
            this.value = value;
        }

        public TransitionSelector evaluate(ExpressionResolver resolver) {
            return value;
        }
    }

    public final SelectorExpression transitionSelector;

    public TransitionData(SelectorExpression transitionSelector) {
        this.transitionSelector = transitionSelector;
    }
}
