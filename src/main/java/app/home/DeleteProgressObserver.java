/*
 * Reacts to each new count of deleted documents while a batch delete runs. A partial count updates
 * the progress dialog text, and a count equal to the batch size hides the progress and ends the
 * fragment's action mode.
 */
package app.home;

import android.app.ProgressDialog;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.R;

import app.helper.ProgressHelper;

public final class DeleteProgressObserver implements Observer {
    public final int total;
    public final DocumentListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Integer deletedCount = (Integer) obj;
        DocumentListFragment documentListFragment = this.fragment;
        // Null, zero and negative counts are skipped, so nothing happens before the first
        // deletion.
        if (deletedCount == null || deletedCount.intValue() <= 0) {
            return;
        }
        int total = this.total;
        if (deletedCount.intValue() == total) {
            documentListFragment.getProgressHelper().hide();
            ActionMode actionMode = documentListFragment.actionMode;
            if (actionMode != null) {
                actionMode.finish();
                return;
            }
            return;
        }
        ProgressHelper progressHelper = documentListFragment.getProgressHelper();
        // With total 10 and count 3, this is the deleting text followed by "(3/10)".
        String message = documentListFragment.getString(R.string.deleting_docs) + "(" + deletedCount + "/" + total + ")";
        ProgressDialog progressDialog = progressHelper.progressDialog;
        if (progressDialog == null) {
            return;
        }
        // The text changes only while the dialog is showing, and a hidden or missing dialog is
        // left alone.
        if (progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    public DeleteProgressObserver(int total, DocumentListFragment fragment) {
        this.total = total;
        this.fragment = fragment;
    }
}
