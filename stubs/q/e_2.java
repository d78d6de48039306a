// Stand-in for CameraX's shutdown lambda (scrambled name used by the CameraX internals in app/listener).
package q;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class e_2 implements Runnable {
    public final Object cameraX;
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public e_2(Object cameraX, int kind, CallbackToFutureAdapter.Completer completer) {
        this.cameraX = cameraX;
        this.kind = kind;
        this.completer = completer;
    }

    /** The stand-in camera holds nothing to release, so shutdown completes at once. */
    @Override
    public void run() {
        completer.set(null);
    }
}
