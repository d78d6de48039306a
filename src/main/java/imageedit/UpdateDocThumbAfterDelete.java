/*
 * Holds the resume state for the view model's regenerateThumb suspend function: the step label,
 * the value it was resumed with, and the document and view model that function keeps across its
 * suspension points. On resume it calls regenerateThumb again with the saved document and itself,
 * so the function continues from the stored step.
 */
package imageedit;

import com.velvirel.imagetopdf.database.entities.Document;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageEdit.ImageEditViewModel", f = "ImageEditViewModel.kt", l = { 128, 132 }, m = "updateDocThumbAfterDeleteImage")
public final class UpdateDocThumbAfterDelete extends ContinuationImpl
{
    // Locals that regenerateThumb stores here before suspending and reads back when it re-enters.
    public ImageEditViewModel currentViewModel;
    public Document document;
    // Step counter of the suspend function's state machine; invokeSuspend sets its sign bit and
    // leaves the step in the low bits.
    public int label;
    // The value or failure the continuation was resumed with, read by regenerateThumb when it
    // re-enters.
    public Object result;
    public final ImageEditViewModel viewModel;
    
    public UpdateDocThumbAfterDelete(final ImageEditViewModel viewModel, final Continuation<? super UpdateDocThumbAfterDelete> continuation) {
        super((Continuation)continuation);
        this.viewModel = viewModel;
    }
    
    // Marks the continuation as resumed and re-enters the suspend function
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspend function with the document kept here and this continuation.
        return this.viewModel.regenerateThumb(this.document, this);
    }
}
