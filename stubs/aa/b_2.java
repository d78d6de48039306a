// Stand-in for Firebase's AnalyticsConnectorHandle (aa.b_2).
package aa;

public final class b_2 {
    public final String origin;

    public b_2(String origin) {
        this.origin = origin;
    }
}
