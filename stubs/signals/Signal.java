// Stand-in for a signal interface of a library merged into the AppLovin lambda group f0_2 (signals.Signal); its Listener only.
package signals;

public interface Signal {

    interface Listener {
        void f(Object value);
    }
}
