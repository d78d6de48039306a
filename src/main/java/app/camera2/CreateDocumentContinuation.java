/*
 * Holds the continuation state for CameraViewModel.createDocument: the fields that live across a
 * suspension, and a resume step that calls createDocument again with this object.
 */
package app.camera2;

import com.velvirel.imagetopdf.database.entities.Document;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velvirel.imagetopdf.camera.CameraAndroidViewModel", f = "CameraAndroidViewModel.kt", l = {82}, m = "createNewDocument")
public final class CreateDocumentContinuation extends ContinuationImpl {
    // document and savedViewModel keep locals alive across the suspension; result receives the
    // value the coroutine resumed with.
    public Document document;
    public int label;
    public Object result;
    public CameraViewModel savedViewModel;
    public final CameraViewModel viewModel;

    public CreateDocumentContinuation(CameraViewModel cameraViewModel, Continuation<? super CreateDocumentContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, and the state number stays in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.createDocument(this);
    }
}
