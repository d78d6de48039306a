// Stand-in for CameraX camera2's SynchronizedCaptureSession (and its StateCallback), as app/camera/RunnableTask calls it.
package app.camera;

public interface SynchronizedSession {
    /** SynchronizedCaptureSession.StateCallback; l is onClosed. Each state is ignored unless overridden. */
    abstract class StateCallback {
        public void l(SynchronizedSession session) {
        }
    }
}
