// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

/** A point on the preview, as fractions of its width and height. */
public final class MeteringPoint {
    final float x;
    final float y;
    final float size;

    MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
