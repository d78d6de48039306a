// Stand-in for CameraX's CameraStateRegistry (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

public final class v_2 {
}
