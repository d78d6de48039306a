// Stand-in for the Runnable group of CameraX camera2's Camera2CameraControlImpl (kind 0: triggerAf), as app/camera/DelegatingCallback queues it.
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraTask implements Runnable {
    public final CameraController controller;
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public CameraTask(CameraController controller, int kind, CallbackToFutureAdapter.Completer<Object> completer) {
        this.controller = controller;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        // The stub never reads kind, so every task triggers auto focus.
        controller.triggerAf(completer);
    }
}
