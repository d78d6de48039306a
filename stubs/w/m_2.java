// Stand-in for CameraX's CameraInfo interface (scrambled name used by the CameraX internals in app/camera).
package w;

public interface m_2 {
}
