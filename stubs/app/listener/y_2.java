// Stand-in for CameraX's CameraX class statics (INSTANCE_LOCK, the initialize future) read by the CameraX internals in app/listener.
package app.listener;

import java.util.concurrent.Executor;

public final class y_2 {
    /** INSTANCE_LOCK. */
    public static final Object m = new Object();
    /** The initialize future, already complete: the stand-in camera needs no start-up. */
    public static final Done p = new Done();

    public static final class Done {
        /** addListener: runs listener on executor, the future being done. */
        public void c(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}
