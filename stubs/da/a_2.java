// Stand-in for Crashlytics' AnalyticsDeferredProxy (da.a_2).
package da;

import java.util.ArrayList;

public final class a_2 {
    /** Event logger. */
    public fa.c_2 a;
    /** Breadcrumb source. */
    public fa.d_2 b;
    /** Breadcrumb handlers registered before analytics was available. */
    public final ArrayList<ga.a_2> c = new ArrayList<>();
}
