// Stand-in for CameraX camera2's Camera2CameraImpl, as the CameraX internals in app/camera call it. No
// device opens here: a camera asked to open stays PENDING_OPEN, and a close finishes at once.
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.util.Log;

import androidx.camera.core.impl.m1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraImpl implements androidx.camera.core.impl.s_2 {
    /** Camera2CameraImpl.InternalState. */
    public enum State { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

    /** Cancels a scheduled reopen of the device. */
    public static final class ReopenScheduler {
        public Runnable pendingReopen;

        /** True if a reopen was pending and is now dropped. */
        public boolean cancel() {
            boolean cancelled = pendingReopen != null;
            pendingReopen = null;
            return cancelled;
        }
    }

    public final r.k_2 cameraManager;
    public final String cameraId;
    public final CameraInfoImpl cameraInfo;
    public final androidx.camera.core.impl.v_2 stateRegistry;
    public final Executor executor;
    public final Handler handler;
    public final m1_2 useCaseAttachState = new m1_2();
    public final CameraController cameraControl;
    public final ReopenScheduler reopenScheduler = new ReopenScheduler();
    public CameraSession session = new CameraSession();
    public CameraDevice cameraDevice;
    public State state = State.INITIALIZED;
    public CallbackToFutureAdapter.Completer releaseCompleter;

    public CameraImpl(r.k_2 cameraManager, String cameraId, CameraInfoImpl cameraInfo, androidx.camera.core.impl.v_2 stateRegistry, Executor executor, Handler handler) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.cameraInfo = cameraInfo;
        this.stateRegistry = stateRegistry;
        this.executor = executor;
        this.handler = handler;
        this.cameraControl = new CameraController(executor);
    }

    public void debugLog(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", "{" + this + "} " + message, throwable);
    }

    public void setState(State state) {
        debugLog("Transitioning camera internal state: " + this.state + " --> " + state, null);
        // Only the field changes here. Camera2CameraImpl also reports each transition to the
        // camera state registry and to the observable camera state.
        this.state = state;
    }

    /** The detached use cases hold no state of this camera in the stand-in, so there is nothing to tell them. */
    public void notifyUseCasesDetached() {
    }

    /** updateCaptureSessionConfig: the session streams the use cases attached now. */
    public void updateCaptureSessionConfig() {
        session.setUseCases(useCaseAttachState.b());
    }

    /** resetCaptureSession: the current session closes and a new one with the same use cases takes its place. */
    public void resetSession() {
        CameraSession old = session;
        old.close();
        session = new CameraSession();
        session.setUseCases(old.useCaseIds);
    }

    public void openSession() {
        // This stub marks the session open at once, where CaptureSession opens asynchronously on
        // the camera device.
        session.open = true;
    }

    /** No device is ever open, so nothing stays to close. */
    public boolean hasNoPendingClose() {
        return cameraDevice == null && !session.open;
    }

    public void closeCamera() {
        session.close();
        cameraDevice = null;
        finishClose();
    }

    public void finishClose() {
        setState(State.INITIALIZED);
    }

    @Override
    public String toString() {
        return "Camera@" + Integer.toHexString(hashCode()) + "[id=" + cameraId + "]";
    }
}
