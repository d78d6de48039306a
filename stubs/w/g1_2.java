// Stand-in for CameraX's ImageSaver (scrambled name used by the CameraX internals in app/camera).
package w;

public final class g1_2 {
    /** The callback told when the image is saved. */
    public final t0$b g;

    public g1_2(t0$b callback) {
        this.g = callback;
    }
}
