// Stand-in for the PremiumHelper SDK instance as the app calls it (app.premium.PremiumHelperHolder).
package app.premium;

import com.zipoapps.premiumhelper.Analytics;
import com.zipoapps.premiumhelper.ui.rate.RateHelper;

public final class PremiumHelperHolder {
    public static final Companion Companion = new Companion();
    private static final PremiumHelperHolder INSTANCE = new PremiumHelperHolder();

    public final RateHelper rateHelper = new RateHelper();
    public final Analytics analytics = new Analytics();

    public static final class Companion {

        public PremiumHelperHolder getInstance() {
            return INSTANCE;
        }
    }
}
