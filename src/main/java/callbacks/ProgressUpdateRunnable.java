/*
 * Holds one progress value and, when run, passes it to the pages screen's save sheet.
 */
package callbacks;

import com.velvirel.imagetopdf.models.ImageToPDFProgress;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.dialogs2.ImageToPdfSheet;

/** Shows the service's save progress in the save sheet, when the sheet is open. */
public final class ProgressUpdateRunnable implements Runnable {
    public final DocumentPagesActivity target;
    public final ImageToPDFProgress progress;

    public ProgressUpdateRunnable(DocumentPagesActivity target, ImageToPDFProgress progress) {
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ImageToPdfSheet sheet = target.saveSheet;
        // The sheet is read when this runs, not when it is built. With no sheet, the progress is
        // dropped.
        if (sheet != null) {
            sheet.updateProgress(progress);
        }
    }
}
