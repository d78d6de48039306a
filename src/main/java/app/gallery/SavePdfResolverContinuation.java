/*
 * Holds the state of a GallerySaver.saveWithContentResolver call between suspensions: the parent
 * folder, file name, content values, target URI and resolver, plus the last result and a label.
 * invokeSuspend stores the result it is resumed with, sets the top bit of label, and calls
 * saveWithContentResolver again with zero, three nulls and this object.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.velvirel.imagetopdf.tasks.saveToGallery.SavePDFToGalleryTask",
        f = "SavePDFToGalleryTask.kt",
        l = 67,
        m = "savePDFUsingContentResolver"
)
public final class SavePdfResolverContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GallerySaver task;
    public String parentFolder;
    public String fileName;
    public ContentValues values;
    public Uri uri;
    public ContentResolver resolver;

    public SavePdfResolverContinuation(GallerySaver gallerySaver, Continuation<? super SavePdfResolverContinuation> completion) {
        super((Continuation) completion);
        this.task = gallerySaver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.task.saveWithContentResolver(0, null, null, null, this);
    }
}
