package work.remote;

import android.os.IInterface;

/**
 * Sends the fixed worker name with callback through cancelAllWorkByTag on the cast binder.
 */
public final class CloseSessionCall implements RemoteCall<androidx.work.multiprocess.IWorkManagerImpl> {
    public final String workerName = "CloseSessionWorker";

    @Override
    public final void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable {
        ((androidx.work.multiprocess.IWorkManagerImpl) binder).cancelAllWorkByTag(this.workerName, callback);
    }
}
