// Stand-in for Firebase Remote Config's config container (kb.c_2 = ConfigContainer): values and fetch time.
package kb;

import java.util.Date;
import java.util.Map;

public final class c_2 {
    public final Map<String, String> configs;
    public final Date fetchTime;

    public c_2(Map<String, String> configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
