// Stand-in for a PremiumHelper SDK singleton read by its preferences (af.a_2).
package af;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 k() {
        return INSTANCE;
    }
}
