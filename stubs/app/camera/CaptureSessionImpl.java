// Stand-in for CameraX camera2's SynchronizedCaptureSessionBaseImpl, as app/camera/RunnableTask calls it.
package app.camera;

public final class CaptureSessionImpl implements SynchronizedSession {
    public final CaptureSessionRepository repository;
    /** Told when the session closes. */
    public final SynchronizedSession.StateCallback stateCallback;

    public CaptureSessionImpl(CaptureSessionRepository repository, SynchronizedSession.StateCallback stateCallback) {
        this.repository = repository;
        this.stateCallback = stateCallback;
    }
}
