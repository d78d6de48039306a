package callbacks;

import com.velvirel.imagetopdf.models.ImageToPDFProgress;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.dialogs2.ImageToPdfSheet;

/** Shows the service's save progress (kind 7) in the save sheet, when the sheet is open. */
public final class ProgressUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final ImageToPDFProgress progress;

    public ProgressUpdateRunnable(Object target, int kind, ImageToPDFProgress progress) {
        this.target = target;
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ImageToPdfSheet sheet = ((DocumentPagesActivity) target).saveSheet;
        if (sheet != null) {
            sheet.updateProgress(progress);
        }
    }
}
