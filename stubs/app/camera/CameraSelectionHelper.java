// Stand-in for CameraX camera2's CameraSelectionOptimizer (decideSkippedCameraIdByHeuristic), as app/camera/CameraIdManager calls it.
package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import java.util.List;

public final class CameraSelectionHelper {
    /**
     * Of the first two ids "0" and "1", the one the lens facing cannot pick: "1" when "0" is the
     * back camera asked for, "0" when "1" is the front camera asked for; else null.
     */
    public static String findSkippedCameraId(r.k_2 cameraManager, Integer lensFacing, List<String> cameraIds) throws r.a_2 {
        if (lensFacing == null || cameraIds.size() < 2 || !cameraIds.get(0).equals("0") || !cameraIds.get(1).equals("1")) {
            return null;
        }
        if (lensFacing == 1) {
            Integer facing = cameraManager.b("0").get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_BACK ? "1" : null;
        }
        if (lensFacing == 0) {
            Integer facing = cameraManager.b("1").get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT ? "0" : null;
        }
        return null;
    }
}
