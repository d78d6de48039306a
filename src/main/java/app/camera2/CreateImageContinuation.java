/*
 * Holds the continuation state for CameraViewModel.insertImage. On resume it stores the result,
 * flags the label and calls insertImage again with itself.
 */
package app.camera2;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velvirel.imagetopdf.camera.CameraAndroidViewModel", f = "CameraAndroidViewModel.kt", l = {92}, m = "createNewImage")
public final class CreateImageContinuation extends ContinuationImpl {
    public Image image;
    public int label;
    public Object result;
    public final CameraViewModel viewModel;

    public CreateImageContinuation(CameraViewModel cameraViewModel, Continuation<? super CreateImageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call, and the low bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        // The fixed arguments go with this continuation; insertImage gets its resume state from
        // the continuation.
        return this.viewModel.insertImage(null, 0, 0L, this);
    }
}
