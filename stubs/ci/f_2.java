// Stand-in for the PremiumHelper SDK offer shown on its start-like-pro screen (ci.f_2): a holds the sku.
package ci;

public final class f_2 {
    public final String a;

    public f_2(String sku) {
        this.a = sku;
    }
}
