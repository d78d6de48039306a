/*
 * Completes one future from another. FutureTransforms.transform registers it as a listener on the
 * input, so when run executes, the input is done and get does not block. It applies the function
 * to the input's value and sets result. Any failure from get or from the function ends as result's
 * exception instead.
 */
package work.remote;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.arch.core.util.Function;
import androidx.work.impl.utils.futures.SettableFuture;

public final class TransformRunnable implements Runnable {
    public final ListenableFuture future;
    public final Function function;
    public final SettableFuture result;

    public TransformRunnable(SettableFuture input, Function fun, SettableFuture output) {
        this.future = input;
        this.function = fun;
        this.result = output;
    }

    @Override
    public final void run() {
        SettableFuture out = this.result;
        try {
            out.set(this.function.apply(this.future.get()));
        } catch (Throwable t) {
            // get wraps a failure in ExecutionException, so any throwable that has a cause is
            // replaced by that cause. A throwable without a cause is passed on as is.
            Throwable cause = t.getCause();
            if (cause == null) {
                cause = t;
            }
            out.setException(cause);
        }
    }
}
