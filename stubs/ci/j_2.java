// Stand-in for the PremiumHelper SDK instance under its scrambled name (ci.j_2).
package ci;

import androidx.fragment.app.FragmentManager;

import com.zipoapps.premiumhelper.Analytics;
import com.zipoapps.premiumhelper.PremiumHelper;

public final class j_2 {
    public static final a_2 z = new a_2();
    private static final j_2 INSTANCE = new j_2();

    /** Configuration. */
    public final Config g = new Config();
    /** Analytics. */
    public final Events h = new Events();
    /** Happy-moment state. */
    public final HappyMoment l = new HappyMoment();
    /** Rating prompts. */
    public final Rater m = new Rater();

    public static final class a_2 {

        public static j_2 a() {
            return INSTANCE;
        }
    }

    public static final class Config {
        public boolean debugMode;

        /** Whether the SDK runs in debug mode. */
        public boolean k() {
            return debugMode;
        }
    }

    public static final class Events {
        private final Analytics analytics = new Analytics();

        /** Purchase started from source for the sku. */
        public void m(String source, String sku) {
            analytics.logPurchaseStarted(source, sku);
        }
    }

    public static final class HappyMoment {
        public boolean h;
    }

    public static final class Rater {

        /** Shows the rating dialog: recorded with its source. */
        public void f(FragmentManager fragmentManager, int theme, String source, Object onComplete) {
            PremiumHelper.showScreen("rate-dialog:" + source);
        }
    }
}
