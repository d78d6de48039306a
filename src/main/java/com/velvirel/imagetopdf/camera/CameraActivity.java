/*
 * Runs the capture screen that feeds pages either into a new document or into an existing one.
 * onCreate sets the layout and calls init, which injects dependencies, wires the buttons, copies
 * the intent's action, document id and image limit into the view model, and then waits for the
 * CameraX provider. When the provider is ready, startCamera runs on the main thread. After a
 * successful save in mode 1, savedImageObserver calls proceedToNextStep, which opens the crop
 * screen or hands the images back, then finishes. Mode changes show a custom toast through the
 * main-thread handler.
 */
package com.velvirel.imagetopdf.camera;

import static com.velvirel.imagetopdf.constants.Tags.MAX_IMAGE_LIMIT_TO_ADD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.camera2.CameraTouchListener;
import app.camera2.CameraViewModel;
import app.camera2.DialogActionClickListener;
import app.camera2.MultiActionClickListener;
import app.camera2.NavigationClickListener;
import app.camera2.ScreenActionClickListener;

import com.google.common.util.concurrent.ListenableFuture;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.ImageCaptureResult;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.LinkedHashMap;

import ui.listeners.ActionClickListener;
import ui.listeners.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.ActivityNavigator;

import runnables.ShowToastRunnable;

import app.screens.BaseActivity;

/**
 * Camera screen. Images taken here are used either to create a new document
 * or to add images to an existing document.
 */
public final class CameraActivity extends BaseActivity {
    /**
     * Read by proceedToNextStep for both of its branches, so it must be set before a saved page
     * reaches that method.
     */
    public ActivityNavigator activityNavigator;
    /**
     * Bound to the main looper, so the posted toast runnable always runs on the UI thread,
     * whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in onCaptureModeChanged can match and cancel a
     * copy that is still pending.
     */
    public final ShowToastRunnable showSelectionToast = new ShowToastRunnable(this);
    /**
     * Assigned only in startCamera; it stays null until the provider is ready, and also stays null
     * if binding throws.
     */
    public Camera camera;
    /**
     * Read only through getViewModel. init dereferences it right after
     * getInjector().injectCamera(this), so it must be non-null by then.
     */
    public CameraViewModel viewModel;
    public Preview preview;
    public ImageCapture imageCapture;
    /**
     * Assigned in init; startCamera calls get() on it and assumes it has already completed.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Hears the save of each captured page. In single mode the first saved page leaves the camera
     * for the next step; batch mode stays for more pages.
     */
    public final Observer<ImageCaptureResult> savedImageObserver = result -> {
        // Failed saves are ignored, and so is any mode other than 1, so batch capture keeps the
        // screen open.
        if (result.getSuccess() && this.getViewModel().imageSelectionMode == 1) {
            this.proceedToNextStep();
        }
    };
    /**
     * Keyed by view id. Only views that were found are stored, so an id missing from the layout is
     * searched again on every call.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Checks the cache first and falls back to findViewById on a miss. It returns null before
     * setContentView or for an unknown id.
     */
    public final View findCachedView(int viewId) {
        View view = this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            if(view != null) this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * The casts below assume each id has that widget type in activity_camera; a wrong type throws
     * ClassCastException and a missing view throws NullPointerException.
     */
    public final void init() {
        // Injection must come first, because the lines below read the view model.
        this.getInjector().injectCamera(this);
        ((AppCompatImageView) this.findCachedView(R.id.captureImageButton)).setOnClickListener(new MultiActionClickListener(this, 0));
        ((AppCompatTextView) this.findCachedView(R.id.singleImageButton)).setOnClickListener(new DialogActionClickListener(this, 0));
        ((AppCompatTextView) this.findCachedView(R.id.batchImageButton)).setOnClickListener(new NavigationClickListener(this, 0));
        ((AppCompatTextView) this.findCachedView(R.id.flashButton)).setOnClickListener(new ScreenActionClickListener(this, 0));
        ((ConstraintLayout) this.findCachedView(R.id.imageStackViewRoot)).setOnClickListener(new ActivityClickListener(this, 1));
        ((AppCompatImageView) this.findCachedView(R.id.closeIcon)).setOnClickListener(new ActionClickListener(this, 1));

        CameraViewModel viewModel = this.getViewModel();
        Intent intent = this.getIntent();
        String action = intent.getAction();
        // A missing action becomes "", so neither action comparison in proceedToNextStep matches
        // and that method returns without finishing.
        if(action == null) action = "";
        viewModel.action = action;
        // Without the extra, documentId keeps the view model's own value. The -1 default appears
        // only if the extra holds another type, and proceedToNextStep rejects any id of 0 or less.
        if(intent.hasExtra("document_id")) {
            viewModel.documentId = intent.getLongExtra("document_id", -1L);
        }

        // Uses the same pattern as document_id: lastImageIndex changes only when the caller sent
        // the limit.
        if (intent.hasExtra(MAX_IMAGE_LIMIT_TO_ADD)) {
            viewModel.lastImageIndex = intent.getIntExtra(MAX_IMAGE_LIMIT_TO_ADD, -1);
        }

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The main executor makes startCamera run on the UI thread. It does so only after the
        // future completes, which is why its get() does not block.
        cameraProviderFuture.addListener(this::startCamera, ContextCompat.getMainExecutor(this));

    }

    /**
     * Runs once the camera provider is ready: binds the preview and the image capture to this
     * activity's lifecycle on the back camera, and focuses where the preview is tapped.
     */
    public final void startCamera() {
        try {
            ProcessCameraProvider provider = this.cameraProviderFuture.get();
            PreviewView previewView = (PreviewView) this.findCachedView(R.id.cameraPreview);
            this.preview = new Preview.Builder().build();
            this.preview.setSurfaceProvider(previewView.getSurfaceProvider());
            this.imageCapture = new ImageCapture.Builder().build();
            // Clears use cases from an earlier binding, so binding the same use cases again does
            // not fail.
            provider.unbindAll();
            this.camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, this.preview, this.imageCapture);
            previewView.setOnTouchListener(new CameraTouchListener(this));
        } catch (Exception e) {
            // A failure is only logged. The preview stays blank and camera and imageCapture keep
            // their earlier values.
            Log.e("CameraActivity", "startCamera: binding failed", e);
        }
    }

    /** Shows the toast of the capture mode just chosen, replacing one still waiting. */
    public final void onCaptureModeChanged() {
        // Removing before posting means several quick toggles leave at most one pending toast.
        // That toast reads the mode when it runs.
        this.handler.removeCallbacks(this.showSelectionToast);
        this.handler.post(this.showSelectionToast);
    }

    /**
     * Called after a save. It needs the action and documentId from init, and finish runs only when
     * one of the two known actions succeeds.
     */
    public final void proceedToNextStep() {
        try {
            // Cleared first, so the flag is already reset even if one of the exceptions below is
            // thrown.
            this.getViewModel().isProcessing = false;
            if(Intrinsics.areEqual(this.getViewModel().action, "create_new_document")) {
                // For example, an id of 0 or -1 (no extra, or an extra of the wrong type) throws
                // here and no crop screen opens.
                if(this.getViewModel().documentId <= 0L) {
                    throw new Exception("Invalid document exception. Document id is negative");
                }

                ActivityNavigator navigator = this.activityNavigator;
                long documentId = this.getViewModel().documentId;
                Activity activity = navigator.activity;
                Intent intent = new Intent(activity, ImageCropActivity.class);
                intent.putExtra("document_id", documentId);
                intent.setAction("image_crop_for_document");
                // Started from the navigator's activity with request code 5, with the action that
                // Tags names IMAGE_CROP_FOR_DOCUMENT.
                activity.startActivityForResult(intent, 5);
            } else if(Intrinsics.areEqual(this.getViewModel().action, "add_new_image")) {
                if(!this.getViewModel().images.isEmpty()) {
                    ActivityNavigator navigator = this.activityNavigator;
                    navigator.returnImages(this.getViewModel().images);
                } else {
                    throw new Exception("Empty document exception. Document does not contain any page");
                }
            } else {
                // Any other action leaves the activity open and does nothing.
                return;
            }
            this.finish();
        } catch (Throwable throwable) {
            // Rethrows the same throwable without wrapping, so the checked Exception above escapes
            // this undeclared method to its caller, for example the observer.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Mode 1 selects the single icon and text; every other value selects the batch versions.
     */
    public final void showSelectionToast() {
        LayoutInflater inflater = this.getLayoutInflater();
        // A null parent with attachToRoot false, because the toast owns the view rather than any
        // layout here.
        View toastView = inflater.inflate(R.layout.image_selection_toast_layout, null, false);

        ImageView iconView = (ImageView) toastView.findViewById(R.id.icon);
        int iconResId;
        if(this.getViewModel().imageSelectionMode == 1) {
            iconResId = R.drawable.single_image_white_24;
        } else {
            iconResId = R.drawable.multiple_image_white_24;
        }
        iconView.setImageResource(iconResId);
        ((TextView) toastView.findViewById(R.id.text)).setText(this.getString(this.getViewModel().imageSelectionMode == 1 ? R.string.single_image_enabled : R.string.batch_image_enabled));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public final CameraViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        this.init();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
