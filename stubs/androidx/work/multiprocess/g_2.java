// Stand-in for work-multiprocess's RemoteCallback (androidx.work.multiprocess.g_2): the reply as a future.
package androidx.work.multiprocess;

import androidx.work.impl.utils.futures.SettableFuture;

public class g_2 extends IWorkManagerImplCallback.Stub {
    public final SettableFuture<byte[]> future = SettableFuture.create();

    @Override
    public void onSuccess(byte[] response) {
        future.set(response);
    }

    @Override
    public void onFailure(String error) {
        future.setException(new RuntimeException(error));
    }
}
