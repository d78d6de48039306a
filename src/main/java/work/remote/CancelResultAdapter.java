package work.remote;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.Operation;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class CancelResultAdapter extends androidx.work.multiprocess.d_2 {
    public CancelResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // A result that is not Operation.State.SUCCESS or null throws here; otherwise i_2.e is
        // always returned.
        Operation.State.SUCCESS success = (Operation.State.SUCCESS) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
