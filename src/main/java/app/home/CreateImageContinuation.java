/*
 * Keeps the suspended state of a createNewImage call: the image being built, the result it resumes
 * with and the label of the resume point.
 */
package app.home;

import com.velvirel.imagetopdf.database.entities.Image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velvirel.imagetopdf.ui.home.HomeViewModel", f = "HomeViewModel.kt", l = {96}, m = "createNewImage")
public final class CreateImageContinuation extends ContinuationImpl {
    public Image image;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public CreateImageContinuation(HomeViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes createNewImage resume with this continuation and its saved
        // state instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.createNewImage(this.viewModel, null, 0, 0L, this);
    }
}
