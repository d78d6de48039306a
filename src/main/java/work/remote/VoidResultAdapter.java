/*
 * Subclass of d_2 that passes its executor, callback and future to d_2 and turns a Void result
 * into i_2.e in b.
 */
package work.remote;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class VoidResultAdapter extends androidx.work.multiprocess.d_2 {
    public VoidResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // The cast lets only null through, and the value is never read.
        Void value = (Void) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
