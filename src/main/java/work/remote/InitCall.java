package work.remote;

import android.os.IInterface;

/**
 * Sends the fixed worker name with callback through k4 on the cast binder.
 */
public final class InitCall implements RemoteCall<androidx.work.multiprocess.b_2> {
    public final String workerName = "InitWorker";

    @Override
    public final void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable {
        ((androidx.work.multiprocess.b_2) binder).k4(this.workerName, callback);
    }
}
