// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (fa.d_2): keeps the registered breadcrumb handlers.
package fa;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<ga.a_2> handlers = new ArrayList<>();

    /** registerBreadcrumbHandler(handler). */
    public void a(ga.a_2 handler) {
        handlers.add(handler);
    }
}
