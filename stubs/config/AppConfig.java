// Stand-in for the PremiumHelper SDK purchase state as the app calls it (config.AppConfig): unpaid unless a test set it.
package config;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class AppConfig {

    public static boolean isEnrichEnabled() {
        return PremiumHelper.hasActivePurchase();
    }
}
