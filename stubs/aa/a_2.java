// Stand-in for Firebase's AnalyticsConnector (aa.a_2): one listener per origin; a second registration is refused (null).
package aa;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> listeners = new HashMap<>();

    /** registerAnalyticsConnectorListener(origin, listener). */
    public synchronized b_2 d(String origin, Object listener) {
        // Unlike Firebase, origin and listener go unchecked.
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new b_2(origin);
    }
}
