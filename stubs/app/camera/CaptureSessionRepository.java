// Stand-in for CameraX camera2's CaptureSessionRepository, as app/camera/RunnableTask calls it.
package app.camera;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CaptureSessionRepository {
    public final Object lock = new Object();
    /** Sessions in use. */
    public final Set<SynchronizedSession> sessions = new LinkedHashSet<>();
    /** Sessions being created. */
    public final Set<SynchronizedSession> creatingSessions = new LinkedHashSet<>();
}
