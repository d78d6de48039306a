/*
 * Runs the share-preparation step of the image editor as a Kotlin suspend lambda. invoke places
 * the captured image, result LiveData and view model in a new instance bound to the caller's
 * continuation. invokeSuspend then does all of the work in one pass, with no suspension point. The
 * view model's image processor writes the file.
 */
package imageedit;

import androidx.lifecycle.MutableLiveData;

import app.document.ImageProcessor;

import com.velvirel.imagetopdf.database.entities.Image;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.result.SaveResult;
import kotlin.ResultKt;

/**
 * Coroutine body that writes the image to a file for sharing and reports the outcome through
 * result.
 */
@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageEdit.ImageEditViewModel$prepareCacheImageForSharing$1", f = "ImageEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class PrepareCacheImageForSharing extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Image image;
    public final MutableLiveData<SaveResult<File>> result;
    public final ImageEditViewModel viewModel;
    
    public PrepareCacheImageForSharing(final MutableLiveData result, final Image image, final ImageEditViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.image = image;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Each launch gets its own instance; the image, LiveData and view model references are
        // passed along unchanged.
        return (Continuation<Unit>)(Continuation)new PrepareCacheImageForSharing(this.result, this.image, this.viewModel, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((PrepareCacheImageForSharing)(Object)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(o);
        final ImageProcessor imageProcessor = this.viewModel.getImageProcessor();
        if (imageProcessor != null) {
            final File sharedFile = imageProcessor.saveImageForSharing(this.image);
            final MutableLiveData<SaveResult<File>> result = this.result;
            if (sharedFile != null) {
                // LiveData.setValue must run on the main thread, so this coroutine needs a
                // main-thread dispatcher.
                result.setValue(new SaveResult.Success<>(sharedFile));
            }
            else {
                result.setValue(new SaveResult.Failure<>(new Exception("Something went wrong. Please try again")));
            }
            return Unit.INSTANCE;
        }
        // Reached only when the view model's imageProcessor was never set; nothing is posted to
        // result in that case.
        Intrinsics.throwUninitializedPropertyAccessException("imageProcessor");
        throw null;
    }
}
