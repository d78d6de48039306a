package work.remote;

import concurrent.ListenableFuture;

import workapi.Operation;

import workutil.TaskRunner;

public final class PruneResultAdapter extends androidx.work.multiprocess.d_2 {
    public PruneResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, ListenableFuture voidFuture) {
        super(queueRunner, iResultCallback, voidFuture);
    }

    @Override
    public final byte[] b(Object result) {
        // Any result other than Operation.State.Success or null throws here; the value itself is
        // never used.
        Operation.State.Success success = (Operation.State.Success) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
