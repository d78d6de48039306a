// Stand-in for the PremiumHelper SDK premium screen state (app.premium.PremiumViewState), a Kotlin-style data class.
package app.premium;

public final class PremiumViewState {
    public final boolean flag;
    public final int value1;
    public final int value2;
    public final Object extra1;
    public final Object extra2;

    public PremiumViewState(boolean flag, int value1, int value2, Object extra1, Object extra2) {
        this.flag = flag;
        this.value1 = value1;
        this.value2 = value2;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /** Kotlin copy$default: each bit set in mask (bit 0 = first field) keeps that field of state. */
    public static PremiumViewState copyWithDefaults(PremiumViewState state, boolean flag, int value1, int value2, Object extra1, Object extra2, int mask) {
        return new PremiumViewState(
                (mask & 1) != 0 ? state.flag : flag,
                (mask & 2) != 0 ? state.value1 : value1,
                (mask & 4) != 0 ? state.value2 : value2,
                (mask & 8) != 0 ? state.extra1 : extra1,
                (mask & 16) != 0 ? state.extra2 : extra2);
    }
}
