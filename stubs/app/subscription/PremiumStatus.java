// Stand-in for the PremiumHelper SDK purchase state as the app calls it (app.subscription.PremiumStatus): unpaid unless a test set it.
package app.subscription;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class PremiumStatus {

    public static boolean isPremium() {
        return PremiumHelper.hasActivePurchase();
    }
}
