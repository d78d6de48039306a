// Stand-in for the PremiumHelper SDK instance as its relaunch screen holds it (app.premiumcore.PremiumHelperHolder).
package app.premiumcore;

import com.zipoapps.premiumhelper.Analytics;

public final class PremiumHelperHolder {
    public final Analytics analytics = new Analytics();
}
