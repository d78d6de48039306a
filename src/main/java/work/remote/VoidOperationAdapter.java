/*
 * Subclass of d_2 whose b accepts a Void result and always returns i_2.e. The constructor passes
 * its three arguments to d_2.
 */
package work.remote;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class VoidOperationAdapter extends androidx.work.multiprocess.d_2 {
    public VoidOperationAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // Only null, the sole Void value, passes this cast. Any other object throws
        // ClassCastException.
        Void value = (Void) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
