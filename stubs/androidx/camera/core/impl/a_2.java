// Stand-in for CameraX's AutoValue_CameraThreadConfig, the one CameraThreadConfig (w_2) there is (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class a_2 extends w_2 {
    public final Executor a;
    public final Handler b;

    public a_2(Executor cameraExecutor, Handler schedulerHandler) {
        this.a = cameraExecutor;
        this.b = schedulerHandler;
    }

    @Override
    public Executor a() {
        return a;
    }

    @Override
    public Handler b() {
        return b;
    }
}
