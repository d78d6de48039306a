/*
 * Subclass of d_2 whose b reduces an Operation.State.SUCCESS result to i_2.e. The constructor
 * forwards the serial executor, callback and SettableFuture to d_2, and adds no fields.
 */
package work.remote;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.Operation;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class StatusResultAdapter extends androidx.work.multiprocess.d_2 {
    /**
     * Arguments go to d_2 as given.
     */
    public StatusResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // Results other than Operation.State.SUCCESS or null throw here; otherwise the reply is
        // always i_2.e.
        Operation.State.SUCCESS success = (Operation.State.SUCCESS) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
