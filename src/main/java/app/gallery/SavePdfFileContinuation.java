/*
 * Holds the state of a GallerySaver.saveToFile call between suspensions: the file and parent
 * folder, the last result, and a label. invokeSuspend stores the result it is resumed with, sets
 * the top bit of label, and calls saveToFile again with zero, three nulls and this object.
 */
package app.gallery;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.velvirel.imagetopdf.tasks.saveToGallery.SavePDFToGalleryTask",
        f = "SavePDFToGalleryTask.kt",
        l = 158,
        m = "savePDFUsingFileSystem"
)
public final class SavePdfFileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GallerySaver task;
    public File file;
    public String parentFolder;

    public SavePdfFileContinuation(GallerySaver gallerySaver, Continuation<? super SavePdfFileContinuation> completion) {
        super((Continuation) completion);
        this.task = gallerySaver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.task.saveToFile(0, null, null, null, this);
    }
}
