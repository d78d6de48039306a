// Stand-in for the PremiumHelper SDK paywall launcher as the app calls it (paywall.PremiumScreen): records the source instead of opening the screen.
package paywall;

import android.app.Activity;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class PremiumScreen {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void show(Activity activity, String source, int theme) {
            PremiumHelper.showPaywall(activity, source);
        }
    }
}
