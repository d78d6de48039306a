package clicks;

import android.view.View;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * The pages screen's "delete document" button (kind 3): asks first; yes goes to the screen's
 * confirmListener, which deletes the document.
 */
public final class DeleteDocumentClickListener implements View.OnClickListener {
    public final DocumentPagesActivity activity;
    public final int kind;

    public DeleteDocumentClickListener(DocumentPagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.getDialogHelper().showAlert(activity.getString(R.string.delete_document), activity.confirmListener, null, null);
    }
}
