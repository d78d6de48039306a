package work.remote;

import futures.SettableFuture;

import workutil.TaskRunner;

public final class VoidOperationAdapter extends androidx.work.multiprocess.d_2 {
    public VoidOperationAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }

    @Override
    public final byte[] b(Object result) {
        // Anything but null fails the Void cast; a null result always gives i_2.e.
        Void value = (Void) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
