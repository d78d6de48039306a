// Stand-in for CameraX's CameraSelector as the CameraX internals in app/camera call it (scrambled name).
package w;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    /** The required lens facing, or null for any camera. */
    public final Integer lensFacing;

    public n_2(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** filter: the cameras that match, in the given order; none matching throws IllegalArgumentException. */
    public List<m_2> b(List<m_2> cameraInfos) {
        ArrayList<m_2> result = new ArrayList<>();
        for (m_2 info : cameraInfos) {
            if (lensFacing == null || lensFacing.equals(((androidx.camera.core.impl.r_2) info).getLensFacing())) {
                result.add(info);
            }
        }
        if (result.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found.");
        }
        return result;
    }

    /** getLensFacing. */
    public Integer c() {
        return lensFacing;
    }
}
