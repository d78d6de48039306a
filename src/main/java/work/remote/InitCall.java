package work.remote;

import android.os.IInterface;

/**
 * Sends the fixed worker name with callback through cancelUniqueWork on the cast binder.
 */
public final class InitCall implements RemoteCall<androidx.work.multiprocess.IWorkManagerImpl> {
    public final String workerName = "InitWorker";

    @Override
    public final void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable {
        ((androidx.work.multiprocess.IWorkManagerImpl) binder).cancelUniqueWork(this.workerName, callback);
    }
}
