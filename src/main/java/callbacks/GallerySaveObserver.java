/*
 * Turns the result of a gallery save into feedback on the pages screen: the saved-file dialog on
 * success, or a message on failure.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.models.SavedFileAtGallery;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import app.result.SaveResult;
import ui.MessageUtils;

/**
 * Result of saving pages to the gallery, as a PDF in the public documents folder or as a JPEG in the
 * public pictures folder: the progress closes, then the saved place is shown, or the error naming
 * what was saved ("pdf" or "image").
 */
public final class GallerySaveObserver implements Observer<SaveResult<SavedFileAtGallery>> {
    public final DocumentPagesActivity activity;
    /**
     * The word put into the failure message. Example: "pdf" gives "Could not save pdf. Exception :
     * " followed by the exception's message.
     */
    public final String savedKind;

    public GallerySaveObserver(DocumentPagesActivity activity, String savedKind) {
        this.activity = activity;
        this.savedKind = savedKind;
    }

    @Override
    public final void onChanged(SaveResult<SavedFileAtGallery> result) {
        // The progress closes first for either outcome, and also for a result that is neither
        // kind.
        activity.getDialogHelper().dismissProgress();
        if (result instanceof SaveResult.Success) {
            activity.showFileSavedDialog(((SaveResult.Success<SavedFileAtGallery>) result).getValue());
        } else if (result instanceof SaveResult.Failure) {
            MessageUtils.showMessage(activity, "Could not save " + savedKind + ". Exception : " + ((SaveResult.Failure<SavedFileAtGallery>) result).getException().getMessage());
        }
    }
}
