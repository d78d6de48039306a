// Stand-in for CameraX camera2's Camera2CameraControl (scrambled name used by the CameraX internals in app/camera).
package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import app.camera.CameraController;

public final class d_2 {
    public final CameraController controller;
    /** The camera executor. */
    public final Executor d;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public boolean isActive;
    public boolean pendingUpdate;

    public d_2(CameraController controller, Executor executor) {
        this.controller = controller;
        this.d = executor;
    }

    /**
     * updateConfig: takes the completer of the newest options; the one before it fails as
     * cancelled. An active control updates the session at once, an inactive one keeps the update
     * pending.
     */
    public void updateConfig(CallbackToFutureAdapter.Completer<Void> completer) {
        pendingUpdate = true;
        CallbackToFutureAdapter.Completer<Void> completerToCancel = this.completer;
        this.completer = completer;
        if (isActive) {
            controller.updateSessionConfig();
            pendingUpdate = false;
            // The stand-in session takes the options as it is updated, so they count as submitted.
            this.completer = null;
            completer.set(null);
        }
        if (completerToCancel != null) {
            // Fails with IllegalStateException, unlike Camera2CameraControl, which fails the
            // replaced completer with CameraControl.OperationCanceledException.
            completerToCancel.setException(new IllegalStateException("Camera2CameraControl was updated with new options."));
        }
    }
}
