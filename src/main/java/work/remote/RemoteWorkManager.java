package work.remote;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.ExistingWorkPolicy;

import androidx.work.impl.WorkManagerImpl;

public abstract class RemoteWorkManager {
    public abstract SettableFuture cancelAll();

    public abstract SettableFuture enqueueUniqueWork(String workName, ExistingWorkPolicy existingWorkPolicy, List work);

    public abstract SettableFuture pruneWork();

    public static androidx.work.multiprocess.RemoteWorkManager getInstance(Context context) {
        // WorkManagerImpl sets its remote client up once, under its lock, and throws when a process
        // name is configured but the multiprocess client cannot be made.
        androidx.work.multiprocess.RemoteWorkManager remoteWorkManager = WorkManagerImpl.getInstance(context).getRemoteWorkManager();
        if (remoteWorkManager != null) {
            return remoteWorkManager;
        }
        throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }
}
