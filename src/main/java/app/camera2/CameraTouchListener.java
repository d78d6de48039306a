package app.camera2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;

import kotlin.jvm.internal.Intrinsics;

import app.listener.c0_2;
import app.listener.c2_2;
import app.listener.m1_2;

/**
 * Tap-to-focus on the camera preview.
 */
public final class CameraTouchListener implements View.OnTouchListener {
    public final CameraActivity activity;

    public CameraTouchListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        CameraActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean handled = true;
        // ACTION_DOWN (0) is consumed so the gesture continues to ACTION_UP (1), which triggers
        // focus. Every other action returns false.
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() == 1) {
                // The factory is sized from the preview's current width and height and maps the
                // touch coordinates into a metering point.
                c2_2 pointFactory = new c2_2(((PreviewView) this$0._$_findCachedViewById(R.id.cameraPreview)).getWidth(), ((PreviewView) this$0._$_findCachedViewById(R.id.cameraPreview)).getHeight());
                PointF point = pointFactory.a(motionEvent.getX(), motionEvent.getY());
                m1_2 meteringPoint = new m1_2(point.x, point.y, pointFactory.a);
                w.h_2 camera = this$0.camera;
                // The touch counts as handled even when there is no camera or camera control.
                if (camera != null) {
                    w.j_2 cameraControl = camera.d();
                    if (cameraControl != null) {
                        c0_2.a_2 actionBuilder = new c0_2.a_2(meteringPoint);
                        // no auto-cancel for the focus action
                        actionBuilder.d = 0L;
                        cameraControl.c(new c0_2(actionBuilder));
                        return handled;
                    }
                    return handled;
                }
                return handled;
            }
            return false;
        }
        return handled;
    }
}
