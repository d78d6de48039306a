// Stand-in for work-multiprocess's ListenableCallback (androidx.work.multiprocess.d_2): when the future is done, its value, turned to bytes by b(), or the failure's message goes to the callback.
package androidx.work.multiprocess;

import android.os.RemoteException;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class d_2<I> {
    public final Executor executor;
    public final IWorkManagerImplCallback callback;
    public final ListenableFuture<I> future;

    public d_2(Executor executor, IWorkManagerImplCallback callback, ListenableFuture<I> future) {
        this.executor = executor;
        this.callback = callback;
        this.future = future;
        future.addListener(this::dispatch, executor);
    }

    /** toByteArray(result). */
    public abstract byte[] b(I result);

    private void dispatch() {
        try {
            I result = future.get();
            byte[] bytes = b(result);
            try {
                callback.onSuccess(bytes);
            } catch (RemoteException e) {
                Log.e("ListenableCallbackRbl", "Unable to notify successful operation", e);
            }
        } catch (Throwable throwable) {
            try {
                callback.onFailure(throwable.getMessage());
            } catch (RemoteException e) {
                Log.e("ListenableCallbackRbl", "Unable to notify failures in operation", e);
            }
        }
    }
}
