// Stand-in for work-multiprocess's ListenableCallback (androidx.work.multiprocess.d_2): when the future is done, its value, turned to bytes by b(), or its failure goes to the callback.
package androidx.work.multiprocess;

import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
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
            byte[] bytes;
            try {
                bytes = b(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(String.valueOf(e.getCause()));
                return;
            } catch (Throwable t) {
                callback.onFailure(String.valueOf(t));
                return;
            }
            callback.onSuccess(bytes);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
