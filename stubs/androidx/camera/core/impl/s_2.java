// Stand-in for CameraX's CameraInternal (scrambled name used by the CameraX internals in app/camera).
package androidx.camera.core.impl;

public interface s_2 {
}
