// Stand-in for the PremiumHelper SDK instance as the app calls it (app.premium.PremiumHelper): rating results are recorded.
package app.premium;

public final class PremiumHelper {
    public static final Companion Companion = new Companion();
    private static final PremiumHelper INSTANCE = new PremiumHelper();

    public final RateResult rateResult = new RateResult();

    public static final class RateResult {

        public void post(String result) {
            com.zipoapps.premiumhelper.PremiumHelper.setRateResult(result);
        }
    }

    public static final class Companion {

        public PremiumHelper getInstance() {
            return INSTANCE;
        }
    }
}
