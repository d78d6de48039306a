// Stand-in for CameraX's CameraXExecutors (scrambled name used by the CameraX internals in app/listener).
package ba;

import java.util.concurrent.Executor;

public final class a_2 {
    private static final Executor DIRECT = Runnable::run;

    /** directExecutor(): runs each task at once on the calling thread. */
    public static Executor j() {
        return DIRECT;
    }
}
