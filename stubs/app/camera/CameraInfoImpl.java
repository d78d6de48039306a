// Stand-in for CameraX camera2's Camera2CameraInfoImpl, as the CameraX internals in app/camera call it.
package app.camera;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraInfoImpl implements androidx.camera.core.impl.r_2 {
    public final String cameraId;
    public final CameraCharacteristics characteristics;

    public CameraInfoImpl(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    @Override
    public String a() {
        return cameraId;
    }

    /** Camera2's LENS_FACING_FRONT/BACK carry CameraX's numbers (0/1); EXTERNAL and unknown give null. */
    @Override
    public Integer getLensFacing() {
        Integer facing = characteristics == null ? null : characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing <= CameraCharacteristics.LENS_FACING_BACK ? facing : null;
    }
}
