// Stand-in for Firebase Remote Config's activate step (jb.b_2): moves fresh fetched configs to the activated cache.
package jb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class b_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final d_2 remoteConfig;
    public final Task<kb.c_2> fetchedTask;
    public final Task<kb.c_2> activatedTask;

    public b_2(d_2 remoteConfig, Task<kb.c_2> fetchedTask, Task<kb.c_2> activatedTask) {
        this.remoteConfig = remoteConfig;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> allDone) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        kb.c_2 fetched = fetchedTask.getResult();
        kb.c_2 activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
            return Tasks.forResult(false);
        }
        // Here the put completes at once; the real activate also updates A/B testing experiments
        // after the put before it reports true.
        remoteConfig.e.put(fetched);
        remoteConfig.d.clear();
        return Tasks.forResult(true);
    }
}
