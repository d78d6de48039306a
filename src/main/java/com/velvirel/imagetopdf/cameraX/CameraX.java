package com.velvirel.imagetopdf.cameraX;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import clicks.CaptureClickListener;
import clicks.PreviewClickListener;

import com.velvirel.imagetopdf.R;

import java.util.LinkedHashMap;

import runnables.CameraXRunnable;

import app.listener.h_2;
import app.listener.q1_2;
import app.listener.t0;

public final class CameraX extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public h_2 cameraProvider;
    public q1_2 preview;
    public t0 imageCapture;

    public final Handler mainHandler;
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    public z.b_2 cameraProviderFuture;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera_x);
        cameraProviderFuture = androidx.camera.lifecycle.b_2.b(this);
        // The provider future's callback is registered before the click listeners are wired in
        // init.
        cameraProviderFuture.c(new CameraXRunnable(this, 5), v0.a_2.b(this));
        this.init();
    }

    /**
     * Misses are not cached, so a view added later is still found. The result is null when the id
     * is absent.
     */
    public final View findCachedView(int viewId) {
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(viewId, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Calling setOnClickListener on a missing view throws NullPointerException, so this must
     * follow setContentView.
     */
    public final void init() {
        ((AppCompatImageView)this.findCachedView(R.id.captureImageButton)).setOnClickListener(new CaptureClickListener(this, 0));
        ((AppCompatImageView)this.findCachedView(R.id.capturedImagePreview)).setOnClickListener(new PreviewClickListener());
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public CameraX() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
