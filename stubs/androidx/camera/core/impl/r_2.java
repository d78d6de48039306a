// Stand-in for CameraX's CameraInfoInternal (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

public interface r_2 extends w.m_2 {
    /** getCameraId. */
    String a();

    /** getLensFacing: CameraSelector.LENS_FACING_FRONT (0) or LENS_FACING_BACK (1); null if unknown. */
    Integer getLensFacing();
}
