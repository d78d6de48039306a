package work.remote;

import futures.SettableFuture;

import workutil.TaskRunner;

public final class VoidResultAdapter extends androidx.work.multiprocess.d_2 {
    public VoidResultAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // Only null passes the Void cast; any other result throws before i_2.e is returned.
        Void value = (Void) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
