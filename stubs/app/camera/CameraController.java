// Stand-in for CameraX camera2's Camera2CameraControlImpl, as the CameraX internals in app/camera call it.
package app.camera;

import android.util.Rational;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CameraController {
    /** The camera executor. */
    public final Executor executor;
    public Rational previewAspectRatio;
    public boolean active;
    /** Capture request options set on the control. */
    public final Map<String, Object> config = new HashMap<>();
    /** How many times the session config was rebuilt. */
    public int sessionConfigUpdates;

    public CameraController(Executor executor) {
        this.executor = executor;
    }

    public void clearConfig() {
        config.clear();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void updateSessionConfig() {
        sessionConfigUpdates++;
    }

    /** The stand-in camera has no lens to move, so auto focus is done as soon as it is asked for. */
    public void triggerAf(CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
    }
}
