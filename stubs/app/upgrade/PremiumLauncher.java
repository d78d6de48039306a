// Stand-in for the PremiumHelper SDK paywall launcher as the app calls it (app.upgrade.PremiumLauncher): records the source instead of opening the screen.
package app.upgrade;

import android.app.Activity;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class PremiumLauncher {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void start(Activity activity, String source, int theme) {
            PremiumHelper.showPaywall(activity, source);
        }
    }
}
