// Stand-in for Firebase Remote Config's config cache (kb.d_2 = ConfigCacheClient): one container held in memory.
package kb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    private c_2 container;

    /** The cached container (null when empty), as a completed task. */
    public synchronized Task<c_2> b() {
        return Tasks.forResult(container);
    }

    public synchronized void put(c_2 value) {
        container = value;
    }

    public synchronized void clear() {
        container = null;
    }
}
