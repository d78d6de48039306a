// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. This is
// the future helper of the stand-in: futures that are complete when made.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class Futures {
    private Futures() {
    }

    /** A future already holding value; listeners run on their executor at once. */
    public static <V> ListenableFuture<V> immediateFuture(final V value) {
        return new ListenableFuture<V>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                // An exception thrown by the executor propagates from this stub, whereas CameraX's
                // immediate future catches and logs it.
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public V get() {
                return value;
            }

            @Override
            public V get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
