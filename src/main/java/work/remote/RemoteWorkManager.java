package work.remote;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import futures.SettableFuture;

import workapi.ExistingWorkPolicy;

import workimpl.WorkManagerImpl;

public abstract class RemoteWorkManager {
    public abstract SettableFuture cancelAll();

    public abstract SettableFuture enqueueUniqueWork(String workName, ExistingWorkPolicy existingWorkPolicy, List work);

    public abstract SettableFuture pruneWork();

    public static RemoteWorkManager getInstance(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The unlocked check skips LOCK once set; the recheck under LOCK stops two threads from
        // both initializing.
        if (workManager.remoteWorkManager == null) {
            synchronized (WorkManagerImpl.LOCK) {
                if (workManager.remoteWorkManager == null) {
                    workManager.initRemoteWorkManager();
                    // Still null with a process name configured means multiprocess was asked for
                    // but could not be set up, so fail with a hint.
                    if (workManager.remoteWorkManager == null && !TextUtils.isEmpty(workManager.configuration.processName)) {
                        throw new IllegalStateException("Invalid multiprocess configuration. Define an `implementation` dependency on :work:work-multiprocess library");
                    }
                }
            }
        }
        RemoteWorkManager remoteWorkManager = workManager.remoteWorkManager;
        if (remoteWorkManager != null) {
            return remoteWorkManager;
        }
        throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }
}
