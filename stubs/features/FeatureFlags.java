// Stand-in for the PremiumHelper SDK purchase state as the app calls it (features.FeatureFlags): unpaid unless a test set it.
package features;

import com.zipoapps.premiumhelper.PremiumHelper;

public class FeatureFlags {

    public static boolean isPremium() {
        return PremiumHelper.hasActivePurchase();
    }

    public static boolean isUnlimited() {
        return PremiumHelper.hasActivePurchase();
    }

    public static boolean isEnabled() {
        return PremiumHelper.hasActivePurchase();
    }
}
