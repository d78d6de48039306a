/*
 * Implements tap-to-focus on the camera preview. ACTION_DOWN returns true so the listener keeps
 * receiving the rest of the gesture. On ACTION_UP the touch position becomes a metering point
 * sized to the preview, which goes to the activity's camera control as a focus and metering
 * request.
 */
package app.camera2;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.view.PreviewView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;

public final class CameraTouchListener implements View.OnTouchListener {
    public final CameraActivity activity;

    public CameraTouchListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        CameraActivity activity = this.activity;
        boolean handled = true;
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The factory is built from the preview's current size so createPoint can
                // normalise raw pixels. For example, a tap at (540, 960) on a 1080×1920 preview
                // becomes the centre point.
                SurfaceOrientedMeteringPointFactory pointFactory = new SurfaceOrientedMeteringPointFactory(((PreviewView) activity.findCachedView(R.id.cameraPreview)).getWidth(), ((PreviewView) activity.findCachedView(R.id.cameraPreview)).getHeight());
                MeteringPoint meteringPoint = pointFactory.createPoint(motionEvent.getX(), motionEvent.getY());
                Camera camera = activity.camera;
                // If no camera or control is bound, the tap is still reported as handled but no
                // focus request is made.
                if (camera != null) {
                    CameraControl cameraControl = camera.getCameraControl();
                    if (cameraControl != null) {
                        FocusMeteringAction.Builder actionBuilder = new FocusMeteringAction.Builder(meteringPoint);
                        // no auto-cancel for the focus action
                        actionBuilder.disableAutoCancel();
                        cameraControl.startFocusAndMetering(actionBuilder.build());
                        return handled;
                    }
                    return handled;
                }
                return handled;
            }
            // Any other action, such as a move or cancel, is left unconsumed.
            return false;
        }
        return handled;
    }
}
