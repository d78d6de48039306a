// Stand-in for the PremiumHelper SDK premium screen view model (app.premium.PremiumViewModel).
package app.premium;

public final class PremiumViewModel {
    public PremiumViewState state;

    public PremiumViewModel(PremiumViewState state) {
        this.state = state;
    }

    public void setState(PremiumViewState state) {
        this.state = state;
    }
}
