// Stand-in for CameraX camera2's SynchronizedCaptureSessionImpl, as app/camera/ActionDispatcher's start-streaming resolver calls it.
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureSession {
    /** Completed when the session starts streaming. */
    public CallbackToFutureAdapter.Completer startStreamingCompleter;
}
