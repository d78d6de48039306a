// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (n3.a_2).
package n3;

public final class a_2 {
    public final aa.a_2 connector;

    public a_2(aa.a_2 connector) {
        this.connector = connector;
    }
}
