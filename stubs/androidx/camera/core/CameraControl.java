// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    boolean torchOn;
    FocusMeteringAction focusMeteringAction;

    CameraControl() {
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        // Always succeeds at once, whereas CameraX fails the future while the camera is inactive.
        torchOn = torch;
        return Futures.immediateFuture(null);
    }

    /** The stand-in focuses at once; the future completes when the call returns. */
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        focusMeteringAction = action;
        return Futures.immediateFuture(null);
    }
}
