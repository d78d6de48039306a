// Stand-in for CameraX's Futures.propagateTransform (identity form), used by the CameraX internals in app/listener.
package z;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class f_2 {
    /** Completes completer with input's outcome once input is done; cancels input with it when asked to. */
    public static <V> void f(boolean propagateCancellation, ListenableFuture<V> input,
                             CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        if (propagateCancellation) {
            completer.addCancellationListener(() -> input.cancel(true), executor);
        }
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
    }
}
