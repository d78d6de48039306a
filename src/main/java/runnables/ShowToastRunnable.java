/*
 * Holds the camera screen and, when run, calls its showSelectionToast, so showing the toast can be
 * deferred as a Runnable.
 */
package runnables;

import com.velvirel.imagetopdf.camera.CameraActivity;

/**
 * Posted when the capture mode changes; shows the camera screen's selection toast.
 */
public final class ShowToastRunnable implements Runnable {
    public final CameraActivity activity;

    public ShowToastRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        this.activity.showSelectionToast();
    }
}
