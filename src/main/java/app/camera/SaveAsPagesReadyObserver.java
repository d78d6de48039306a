package app.camera;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * Observer of a screen's job result; kind 5: the document pages' save-as pages are ready, so the
 * save sheet opens unless the export was cancelled meanwhile.
 */
public final class SaveAsPagesReadyObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public SaveAsPagesReadyObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        DocumentPagesActivity activity = (DocumentPagesActivity) target;
        if (value != null && !activity.getViewModel().exportCancelled) {
            activity.showImageToPdfNameDialog();
        }
    }
}
