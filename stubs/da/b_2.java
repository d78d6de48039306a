// Stand-in for Crashlytics' CrashlyticsAnalyticsListener (da.b_2).
package da;

public final class b_2 {
    /** Crashlytics-origin event receiver. */
    public fa.c_2 a;
    /** Breadcrumb event receiver. */
    public fa.d_2 b;
}
