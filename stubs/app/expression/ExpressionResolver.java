// Stand-in for DivKit's ExpressionResolver inside the Yandex Mobile Ads SDK (app.expression.ExpressionResolver); only passed along.
package app.expression;

public interface ExpressionResolver {
}
