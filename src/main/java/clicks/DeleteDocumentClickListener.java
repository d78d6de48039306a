/*
 * Asks for confirmation of a document delete on the pages screen before anything is removed.
 */
package clicks;

import android.view.View;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * The pages screen's "delete document" button: asks first; yes goes to the screen's
 * confirmListener, which deletes the document.
 */
public final class DeleteDocumentClickListener implements View.OnClickListener {
    public final DocumentPagesActivity activity;

    public DeleteDocumentClickListener(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The deletion happens in confirmListener, never in this click.
        activity.getDialogHelper().showAlert(activity.getString(R.string.delete_document), activity.confirmListener, null, null);
    }
}
