/*
 * Sets up a second CameraX screen. onCreate sets the layout, then registers CameraXRunnable on the
 * main executor to run when the camera provider is ready, then calls init to wire the capture
 * button and the thumbnail click. The public camera, preview, imageCapture and
 * cameraProviderFuture fields, along with the main handler, are left reachable by those listener
 * objects.
 */
package com.velvirel.imagetopdf.cameraX;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import clicks.CaptureClickListener;
import clicks.PreviewClickListener;

import com.google.common.util.concurrent.ListenableFuture;
import com.velvirel.imagetopdf.R;

import java.util.LinkedHashMap;

import runnables.CameraXRunnable;

public final class CameraX extends AppCompatActivity {

    /**
     * These three are not assigned in this class.
     */
    public Camera camera;
    public Preview preview;
    public ImageCapture imageCapture;

    /**
     * Created in the constructor on the main looper, so anything posted to it runs on the UI
     * thread.
     */
    public final Handler mainHandler;
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera_x);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The main executor posts the runnable to the main thread, so it cannot run until onCreate
        // has returned, after init below.
        cameraProviderFuture.addListener(new CameraXRunnable(this), ContextCompat.getMainExecutor(this));
        this.init();
    }

    /**
     * The cache stores only non-null views, so unknown ids are searched on every call.
     */
    public final View findCachedView(int viewId) {
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }

    /**
     * The casts assume both ids are AppCompatImageView in activity_camera_x; either of them
     * missing makes setOnClickListener throw.
     */
    public final void init() {
        ((AppCompatImageView)this.findCachedView(R.id.captureImageButton)).setOnClickListener(new CaptureClickListener(this));
        ((AppCompatImageView)this.findCachedView(R.id.capturedImagePreview)).setOnClickListener(new PreviewClickListener());
    }

    public CameraX() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
