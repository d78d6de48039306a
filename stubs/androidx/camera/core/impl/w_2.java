// Stand-in for CameraX's CameraThreadConfig (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class w_2 {
    /** getCameraExecutor. */
    public abstract Executor a();

    /** getSchedulerHandler. */
    public abstract Handler b();
}
