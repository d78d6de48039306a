package imageedit;

import com.velvirel.imagetopdf.database.entities.Image;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of the position update across its suspension point. This includes the iterator,
 * so the loop over the remaining images can resume where it stopped.
 */
@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageEdit.ImageEditViewModel", f = "ImageEditViewModel.kt", l = { 149 }, m = "updateImagePositionAfterDelete")
public final class UpdateImagePositionAfterDelete extends ContinuationImpl
{
    public ImageEditViewModel currentViewModel;
    public Image image;
    // The iterator is kept here so that a resume continues with the next image rather than
    // starting the list over.
    public Iterator iterator;
    public Object result;
    public int label;
    public final ImageEditViewModel viewModel;
    
    public UpdateImagePositionAfterDelete(final ImageEditViewModel viewModel, final Continuation<? super UpdateImagePositionAfterDelete> continuation) {
        super((Continuation)continuation);
        this.viewModel = viewModel;
    }
    
    // Marks the continuation as resumed and re-enters the suspend function
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null list is intentional. On re-entry the function restores its state from this
        // continuation.
        return this.viewModel.shiftPositionsAfterDelete(null, this.image, this);
    }
}
