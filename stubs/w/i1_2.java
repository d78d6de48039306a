// Stand-in for CameraX's InitializationException (scrambled name used by the CameraX internals in app/camera).
package w;

public final class i1_2 extends Exception {
    public i1_2(Throwable cause) {
        super(cause);
    }
}
