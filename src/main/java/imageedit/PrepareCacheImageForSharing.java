package imageedit;

import androidx.lifecycle.MutableLiveData;

import app.document.ImageProcessor;

import com.velvirel.imagetopdf.database.entities.Image;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.result.SaveResult;
import kotlin.ResultKt;

/**
 * Coroutine body that writes the image to a file for sharing and reports the outcome through
 * $result.
 */
@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageEdit.ImageEditViewModel$prepareCacheImageForSharing$1", f = "ImageEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class PrepareCacheImageForSharing extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Image $image;
    public final MutableLiveData<SaveResult<File>> $result;
    public final ImageEditViewModel this$0;
    
    public PrepareCacheImageForSharing(final MutableLiveData $result, final Image $image, final ImageEditViewModel this$0, final Continuation continuation) {
        super(2, continuation);
        this.$result = $result;
        this.$image = $image;
        this.this$0 = this$0;
    }
    
    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final Image $image = this.$image;
        return (Continuation<Unit>)(Continuation)new PrepareCacheImageForSharing(this.$result, $image, this.this$0, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((PrepareCacheImageForSharing)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final ImageProcessor thumbHelper = this.this$0.getImageProcessor();
        // Throws if imageProcessor was never assigned, before any file work happens.
        if (thumbHelper != null) {
            final File saveImageForSharing = thumbHelper.saveImageForSharing(this.$image);
            final MutableLiveData<SaveResult<File>> $result = this.$result;
            // A null file is turned into a Failure with a user-facing message, so observers always
            // receive exactly one result.
            if (saveImageForSharing != null) {
                $result.setValue(new SaveResult.Success<>(saveImageForSharing));
            }
            else {
                $result.setValue(new SaveResult.Failure<>(new Exception("Something went wrong. Please try again")));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageProcessor");
        throw null;
    }
}
