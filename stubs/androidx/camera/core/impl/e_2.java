// Stand-in for CameraX's CameraCaptureCallback (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

public abstract class e_2 {
}
