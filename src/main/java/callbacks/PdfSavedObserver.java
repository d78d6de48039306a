package callbacks;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.models.SavedFileAtGallery;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.result.SaveResult;
import ui.MessageUtils;

/**
 * Result of saving a page as a PDF in the public documents folder: the progress closes,
 * then the saved place is shown, or the error.
 */
public final class PdfSavedObserver implements Observer<SaveResult<SavedFileAtGallery>> {
    public final DocumentPagesActivity activity;

    public PdfSavedObserver(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SaveResult<SavedFileAtGallery> result) {
        activity.getDialogHelper().dismissProgress();
        if (result instanceof SaveResult.Success) {
            activity.showFileSavedDialog(((SaveResult.Success<SavedFileAtGallery>) result).getValue());
        } else if (result instanceof SaveResult.Failure) {
            MessageUtils.showMessage(activity, "Could not save pdf. Exception : " + ((SaveResult.Failure<SavedFileAtGallery>) result).getException().getMessage());
        }
    }
}
