package work.remote;

import futures.SettableFuture;

import workapi.Operation;

import workutil.TaskRunner;

public final class CancelResultAdapter extends androidx.work.multiprocess.d_2 {
    public CancelResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // A result that is not Operation.State.Success or null throws here; otherwise i_2.e is
        // always returned.
        Operation.State.Success success = (Operation.State.Success) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
