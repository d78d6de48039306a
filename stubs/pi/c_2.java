// Stand-in for the PremiumHelper SDK paywall launcher under its scrambled name (pi.c_2): records the source instead of opening the screen.
package pi;

import android.app.Activity;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class c_2 {
    public static final a_2 h = new a_2();

    public static final class a_2 {

        public static void a(Activity activity, String source, int theme) {
            PremiumHelper.showPaywall(activity, source);
        }
    }
}
