/*
 * Subclass of d_2 whose b maps an Operation.State.SUCCESS result to i_2.e. Unlike the
 * SettableFuture adapters, its constructor takes any ListenableFuture and hands it to d_2 with the
 * executor and callback.
 */
package work.remote;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.Operation;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class ProgressResultAdapter extends androidx.work.multiprocess.d_2 {
    /**
     * The future is accepted as a plain ListenableFuture and passed on unchanged.
     */
    public ProgressResultAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, ListenableFuture voidFuture) {
        super(queueRunner, iResultCallback, voidFuture);
    }

    @Override
    public final byte[] b(Object result) {
        // The cast rejects anything but Operation.State.SUCCESS or null; every accepted result
        // gives i_2.e.
        Operation.State.SUCCESS success = (Operation.State.SUCCESS) result;
        return androidx.work.multiprocess.i_2.e;
    }
}
