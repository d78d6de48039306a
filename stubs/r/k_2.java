// Stand-in for CameraX camera2's CameraManagerCompat (scrambled name used by the CameraX internals in app/camera).
package r;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

public final class k_2 {
    /** The implementation the calls go to. */
    public final n_2 a;
    public final Handler handler;

    private k_2(n_2 impl, Handler handler) {
        this.a = impl;
        this.handler = handler;
    }

    /** from(context, compatHandler). */
    public static k_2 a(Context context, Handler handler) {
        return new k_2(new n_2((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)), handler);
    }

    /** getCameraCharacteristicsCompat. */
    public CameraCharacteristics b(String cameraId) throws a_2 {
        // Asks the system on every call, unlike CameraManagerCompat, which caches a
        // characteristics wrapper per camera id.
        try {
            return a.a.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new a_2(e);
        }
    }
}
