package work.remote;

import futures.SettableFuture;

import workapi.Operation;

import workutil.TaskRunner;

public final class EnqueueResultAdapter extends androidx.work.multiprocess.d_2 {
    public EnqueueResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // A non-Success, non-null result throws ClassCastException; the success value is ignored
        // and i_2.e returned.
        Operation.State.Success success = (Operation.State.Success) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
