// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

public final class SurfaceOrientedMeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** A point at (x, y) of a surface of the factory's size, with the default size 0.15. */
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height, 0.15f);
    }
}
