// Stand-in for an observable-value interface of a library merged into the AppLovin lambda group f0_2 (observers.ValueSource); its Listener only.
package observers;

public interface ValueSource {

    interface Listener {
        void f(Object value);
    }
}
