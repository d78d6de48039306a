package work.remote;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.Operation;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class PruneResultAdapter extends androidx.work.multiprocess.d_2 {
    public PruneResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, ListenableFuture voidFuture) {
        super(queueRunner, iResultCallback, voidFuture);
    }

    @Override
    public final byte[] b(Object result) {
        // Any result other than Operation.State.SUCCESS or null throws here; the value itself is
        // never used.
        Operation.State.SUCCESS success = (Operation.State.SUCCESS) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
