/*
 * Closes the pages screen once the document delete reports a removed row.
 */
package observers;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/** Result of deleting the screen's document: once its row is gone the grid empties and the screen closes. */
public final class DeleteDocumentObserver implements Observer<Integer> {
    public final DocumentPagesActivity activity;

    public DeleteDocumentObserver(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer count) {
        // A null or 0 count means no row was removed, so the screen stays open and the grid keeps
        // its pages.
        if (count != null && count > 0) {
            // The grid is emptied first: binding a page asks for its thumb file, which would make
            // the deleted folder again.
            activity.getAdapter().documentPagesWithAd.clear();
            activity.getAdapter().notifyDataSetChanged();
            activity.finish();
        }
    }
}
