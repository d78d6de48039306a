package work.remote;

import java.util.concurrent.Executor;

import androidx.arch.core.util.Function;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Each call to transform returns a new future that completes only through TransformRunnable.
 */
public final class FutureTransforms {
    // Maps any byte[] result to null.
    public static final Function NULL_APPLIER;

    static {
        NULL_APPLIER = new Function() {
            @Override
            public final Object apply(Object object) {
                // A non-byte[] argument throws ClassCastException here; null and any byte[] both
                // give null.
                byte[] bytes = (byte[]) object;
                return null;
            }
        };
    }

    // Completes the returned future with fun applied to the input's value once the input is done.
    public static SettableFuture transform(SettableFuture input, Function fun, Executor executor) {
        SettableFuture future = SettableFuture.create();
        // Runs on executor once input completes, whether it succeeded or failed.
        input.addListener(new TransformRunnable(input, fun, future), executor);
        return future;
    }
}
