/*
 * Any non-null value counts as ready; its content is never read. The cancel flag is read from the
 * view model when the value is delivered, so a cancel made while the pages were being prepared
 * keeps the sheet closed.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * Observer of a screen's job result: the document pages' save-as pages are ready, so the
 * save sheet opens unless the export was cancelled meanwhile.
 */
public final class SaveAsPagesReadyObserver implements Observer<Object> {
    public final DocumentPagesActivity target;

    public SaveAsPagesReadyObserver(DocumentPagesActivity target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        DocumentPagesActivity activity = target;
        if (value != null && !activity.getViewModel().exportCancelled) {
            activity.showImageToPdfNameDialog();
        }
    }
}
