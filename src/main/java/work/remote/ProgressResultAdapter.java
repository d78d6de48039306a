package work.remote;

import concurrent.ListenableFuture;

import workapi.Operation;

import workutil.TaskRunner;

public final class ProgressResultAdapter extends androidx.work.multiprocess.d_2 {
    public ProgressResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, ListenableFuture voidFuture) {
        super(queueRunner, iResultCallback, voidFuture);
    }

    @Override
    public final byte[] b(Object result) {
        // The cast rejects anything but Operation.State.Success or null; every accepted result
        // gives i_2.e.
        Operation.State.Success success = (Operation.State.Success) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
