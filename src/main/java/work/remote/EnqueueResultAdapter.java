/*
 * Subclass of d_2 whose b maps an operation result to i_2.e. The constructor passes the serial
 * executor, callback and future to d_2 unchanged, and the class keeps no state of its own.
 */
package work.remote;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.Operation;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class EnqueueResultAdapter extends androidx.work.multiprocess.d_2 {
    /**
     * All three arguments go straight to d_2.
     */
    public EnqueueResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // A non-SUCCESS, non-null result throws ClassCastException; the success value is ignored
        // and i_2.e returned.
        Operation.State.SUCCESS success = (Operation.State.SUCCESS) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
