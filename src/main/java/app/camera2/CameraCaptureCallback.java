package app.camera2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.w1_2;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.listener.b1_2;
import app.listener.t0;

/**
 * Shows the captured file as a preview, then saves the image at capturedImagePath. The activity,
 * file and path are fixed at construction.
 */
public final class CameraCaptureCallback implements t0.n_2 {

    public final CameraActivity activity;

    public final File file;
    public final String capturedImagePath;

    public CameraCaptureCallback(CameraActivity cameraActivity, File file, String str) {
        this.activity = cameraActivity;
        this.file = file;
        this.capturedImagePath = str;
    }

    @Override
    public final void a(t0.p_2 result) {
        File file = this.file;
        String str = this.capturedImagePath;
        // A null path throws here, before the try, so this failure is not swallowed.
        Intrinsics.checkNotNullExpressionValue(str, "capturedImagePath");
        int initialIndex = CameraActivity.initialIndex;
        final CameraActivity cameraActivity = this.activity;
        cameraActivity.getClass();
        // Any exception below is swallowed. The preview, the delayed task and the save may then be
        // only partly started, and nothing is reported.
        try {
            RequestManager requestManager = Glide.getRetriever(cameraActivity).get(cameraActivity);
            Uri fromFile = Uri.fromFile(file);
            requestManager.getClass();
            Context context = requestManager.context;
            Glide glide = requestManager.glide;
            new RequestBuilder<>(glide, requestManager, Drawable.class, context).load(fromFile).into((AppCompatImageView) cameraActivity.findCachedView(R.id.capturedImagePreview));
            ((AppCompatImageView) cameraActivity.findCachedView(R.id.capturedImagePreview)).setVisibility(0);
            cameraActivity.handler.postDelayed(new w1_2(cameraActivity, 7), 800L);
            CameraViewModel viewModel = cameraActivity.getViewModel();
            MutableLiveData liveData = new MutableLiveData<>();
            // The observer can attach after the launch because LiveData gives a newly active
            // observer its latest value.
            p_2.C(viewModel.coroutineScope, null, new SaveCapturedImageCoroutine(viewModel, str, liveData, null), 3);
            // Observing with the activity as owner ties delivery to its lifecycle.
            liveData.observe(cameraActivity, cameraActivity.savedImageObserver);
        } catch (Exception unused) {
        }
    }

    /**
     * Left empty, so nothing reacts to this call.
     */
    @Override
    public final void b(b1_2 error) {
    }
}
