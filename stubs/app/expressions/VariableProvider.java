// Stand-in for DivKit's VariableProvider inside the Yandex Mobile Ads SDK (app.expressions.VariableProvider).
package app.expressions;

public interface VariableProvider {
    Object get(String name);
}
