/*
 * Brings a reopened save sheet in line with a running ImageToPDFService by reading its progress
 * once.
 */
package handlers;

import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.dialogs2.ImageToPdfSheet;

/**
 * Posted after the save sheet is shown again for a running save: the sheet switches to
 * its progress view and shows the service's progress so far.
 */
public final class ShowDialogTask implements Runnable {
    public final DocumentPagesActivity activity;

    public ShowDialogTask(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageToPdfSheet sheet = activity.saveSheet;
        ImageToPDFService service = activity.getServiceHelper().service;
        // Nothing happens while the sheet is gone or the helper holds no service. showProgress
        // comes first so the value lands in a visible progress view.
        if (sheet != null && service != null) {
            sheet.showProgress();
            sheet.updateProgress(service.getProgress());
        }
    }
}
