package work.remote;

import futures.SettableFuture;

import workapi.Operation;

import workutil.TaskRunner;

public final class StatusResultAdapter extends androidx.work.multiprocess.d_2 {
    public StatusResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // Results other than Operation.State.Success or null throw here; otherwise the reply is
        // always i_2.e.
        Operation.State.Success success = (Operation.State.Success) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
