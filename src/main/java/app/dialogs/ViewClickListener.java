/*
 * Shared click handler whose type picks one of six branches and whose target is cast to that
 * branch's class. The branches save from the image options sheet, choose option 2 in the image
 * format sheet, choose quality 1 in the image-to-PDF sheet, open the document name dialog, reload
 * the document list, or invoke a PDF action callback.
 */
package app.dialogs;

import android.view.View;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.dialogs2.ImageToPdfSheet;
import app.home.DocumentListFragment;
import app.premium.PdfActionHandler;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ImageMoreOptionSheet imageMoreOptionSheet = (ImageMoreOptionSheet) obj;
                ImageMoreOptionSheet.Listener listener = imageMoreOptionSheet.listener;
                // The save listener is optional. The sheet is dismissed whether or not a listener
                // is set.
                if (listener != null) {
                    listener.onSave(imageMoreOptionSheet.image);
                }
                imageMoreOptionSheet.dismiss();
                break;
            case 1:
                ImageFormatSheet imageFormatSheet = (ImageFormatSheet) obj;
                imageFormatSheet.selectedOption = 2;
                imageFormatSheet.updateOptionIcons(view);
                break;
            case 2:
                ImageToPdfSheet imageToPdfSheet = (ImageToPdfSheet) obj;
                imageToPdfSheet.quality = 1;
                imageToPdfSheet.updateQualityIcons(view);
                break;
            case 3:
                DocumentPagesActivity documentPagesActivity = (DocumentPagesActivity) obj;
                documentPagesActivity.showDocumentNameDialog();
                break;
            case 4:
                DocumentListFragment documentListFragment = (DocumentListFragment) obj;
                documentListFragment.reloadDocuments();
                break;
            // Any type other than 0 to 4 lands here, so the target must then be a
            // PdfActionHandler.
            default:
                PdfActionHandler pdfActionHandler = (PdfActionHandler) obj;
                pdfActionHandler.callback.invoke();
                break;
        }
    }

    /**
     * Target comes first, then the type that selects the branch.
     */
    public ViewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
