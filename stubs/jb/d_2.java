// Stand-in for Firebase Remote Config (jb.d_2 = FirebaseRemoteConfig): no server, a fetch yields the defaults; tasks complete at once.
package jb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class d_2 {
    private static d_2 instance;

    /** Executor the config work runs on (runs in place). */
    public final Executor c = Runnable::run;
    /** Fetched configs. */
    public final kb.d_2 d = new kb.d_2();
    /** Activated configs. */
    public final kb.d_2 e = new kb.d_2();
    public final Map<String, String> defaults = new HashMap<>();
    public i_2 settings = new i_2(new i_2.a_2());

    /** getInstance(). */
    public static synchronized d_2 c() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** fetch(): the fetched configs become the defaults, stamped now. */
    public Task<Void> e() {
        // Settings are ignored here, so every call refetches; the real fetch() reuses cached
        // configs within the minimum fetch interval.
        d.put(new kb.c_2(new HashMap<>(defaults), new Date()));
        return Tasks.forResult(null);
    }

    /** fetchAndActivate(): true when fresh configs were activated. */
    public Task<Boolean> a() {
        return e().onSuccessTask(c, unused -> {
            Task<kb.c_2> fetched = d.b();
            Task<kb.c_2> activated = e.b();
            // Both are already complete (Tasks.whenAllComplete would hop through the main thread).
            return new b_2(this, fetched, activated).then(Tasks.forResult(Arrays.asList(fetched, activated)));
        });
    }
}
