// Stand-in for DivKit's VariableProvider inside the Yandex Mobile Ads SDK (mg.n_2).
package mg;

public interface n_2 {
    Object get(String name);
}
