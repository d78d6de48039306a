/*
 * The body of a coroutine that finds document corners in a bitmap. It maps them through a matrix
 * and posts them to a LiveData. create copies the captured bitmap, matrix and LiveData into a
 * fresh instance, and invoke creates one and runs it. There is no suspension point, so the body
 * runs straight through. postValue hands the result to main-thread observers even when this runs
 * on a worker.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.imagetopdf.scanner.DocumentEdgePoints;
import com.velvirel.imagetopdf.scanner.ScanHelperKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageCrop.ImageCropViewModel$findDocumentEdgePoint$1", f = "ImageCropViewModel.kt", l = {}, m = "invokeSuspend")
public final class FindEdgePointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final MutableLiveData<DocumentEdgePoints> liveData;
    public final Matrix matrix;

    public FindEdgePointsCoroutine(Bitmap bitmap, Matrix matrix, MutableLiveData<DocumentEdgePoints> liveData, Continuation<? super FindEdgePointsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance that shares the same bitmap, matrix and LiveData
        // references.
        return (Continuation<Unit>) (Continuation) new FindEdgePointsCoroutine(this.bitmap, this.matrix, this.liveData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean isValid;
        // Rethrows if the coroutine was resumed with a failure, before any detection work.
        ResultKt.throwOnFailure(obj);
        DocumentEdgePoints documentEdgePoints = ScanHelperKt.getDocumentEdgePoints(this.bitmap);
        if (documentEdgePoints != null) {
            // Map the detected corners through the matrix
            float[] fArr = {documentEdgePoints.getTopLeftX(), documentEdgePoints.getTopLeftY(), documentEdgePoints.getTopRightX(), documentEdgePoints.getTopRightY(), documentEdgePoints.getBottomRightX(), documentEdgePoints.getBottomRightY(), documentEdgePoints.getBottomLeftX(), documentEdgePoints.getBottomLeftY()};
            // The array holds x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. mapPoints transforms them in place, so with a matrix that scales by 2,
            // a top-left of (10, 20) becomes (20, 40) at indices 0 and 1.
            this.matrix.mapPoints(fArr);
            documentEdgePoints.setTopLeftX(fArr[0]);
            documentEdgePoints.setTopLeftY(fArr[1]);
            documentEdgePoints.setTopRightX(fArr[2]);
            documentEdgePoints.setTopRightY(fArr[3]);
            documentEdgePoints.setBottomRightX(fArr[4]);
            documentEdgePoints.setBottomRightY(fArr[5]);
            documentEdgePoints.setBottomLeftX(fArr[6]);
            documentEdgePoints.setBottomLeftY(fArr[7]);
        }
        // Validity is checked on the mapped coordinates, not the raw detector output.
        if (documentEdgePoints == null || !documentEdgePoints.isValid()) {
            isValid = false;
        } else {
            isValid = true;
        }
        MutableLiveData<DocumentEdgePoints> liveData = this.liveData;
        if (!isValid) {
            // Invalid points are replaced with null, so observers see only two outcomes: usable
            // points or null.
            documentEdgePoints = null;
        }
        liveData.postValue(documentEdgePoints);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with Unit as the resume value.
        return ((FindEdgePointsCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
