/*
 * Keeps the suspended state of a createNewDocument call on the view model: the document in
 * progress, the result it resumes with and the label that marks where to continue.
 */
package app.home;

import com.velvirel.imagetopdf.database.entities.Document;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velvirel.imagetopdf.ui.home.HomeViewModel", f = "HomeViewModel.kt", l = {87}, m = "createNewDocument")
public final class CreateDocumentContinuation extends ContinuationImpl {
    public Document document;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public CreateDocumentContinuation(HomeViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells createNewDocument that it is being resumed with this object, so it
        // reuses this object rather than wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.createNewDocument(this.viewModel, this);
    }
}
