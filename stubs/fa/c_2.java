// Stand-in for Crashlytics' BlockingAnalyticsEventLogger (fa.c_2).
package fa;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    public final n3.a_2 logger;
    public final TimeUnit timeUnit;

    public c_2(n3.a_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
