// Stand-in for the PremiumHelper SDK purchase state as the app calls it (app.config.FeatureFlags): unpaid unless a test set it.
package app.config;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class FeatureFlags {

    public static boolean isPremium() {
        return PremiumHelper.hasActivePurchase();
    }
}
