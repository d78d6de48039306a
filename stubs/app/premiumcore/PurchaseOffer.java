// Stand-in for the PremiumHelper SDK purchase offer (app.premiumcore.PurchaseOffer).
package app.premiumcore;

public final class PurchaseOffer {
    public final String offerId;

    public PurchaseOffer(String offerId) {
        this.offerId = offerId;
    }
}
