// Stand-in for the PremiumHelper SDK instance as the app calls it (premium.PremiumHelperHolder).
package premium;

public final class PremiumHelperHolder {
    public static final Companion Companion = new Companion();
    private static final PremiumHelperHolder INSTANCE = new PremiumHelperHolder();

    public static final class Companion {

        public PremiumHelperHolder getInstance() {
            return INSTANCE;
        }
    }
}
