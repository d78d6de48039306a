// Stand-in for CameraX's CameraRepository (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

public final class t_2 {
    /** The cameras lock. */
    public final Object a = new Object();
    /** Cameras still being released. */
    public final Set<s_2> c = new HashSet<>();
    /** The deinit future. */
    public ListenableFuture<Void> d;
    /** The deinit completer. */
    public CallbackToFutureAdapter.Completer<Void> e;
}
