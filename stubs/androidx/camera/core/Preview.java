// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {

    /** Stand-in surface: shows the camera's frame, or nothing (null) once unbound. */
    public interface SurfaceProvider {
        void showFrame(Bitmap frame);
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (camera != null && surfaceProvider != null) {
            surfaceProvider.showFrame(StandInFrames.take());
        }
    }

    @Override
    void onAttached() {
        if (surfaceProvider != null) {
            surfaceProvider.showFrame(StandInFrames.take());
        }
    }

    @Override
    void onDetached() {
        if (surfaceProvider != null) {
            surfaceProvider.showFrame(null);
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
