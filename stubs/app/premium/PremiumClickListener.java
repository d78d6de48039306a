// Stand-in for the PremiumHelper SDK premium screen owner of the view model (app.premium.PremiumClickListener).
package app.premium;

public final class PremiumClickListener {
    public final PremiumViewModel viewModel;

    public PremiumClickListener(PremiumViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
