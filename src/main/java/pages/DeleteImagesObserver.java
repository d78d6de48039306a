/*
 * Ignores every value below count, then runs its close-down each time a value of count or more
 * arrives.
 */
package pages;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import ui.MessageUtils;

/**
 * Running count of a multi-select delete: when all count pages are gone the progress closes, the
 * selection mode ends and the delete is reported.
 */
public final class DeleteImagesObserver implements Observer<Integer> {
    public final int count;
    public final DocumentPagesActivity activity;

    public DeleteImagesObserver(int count, DocumentPagesActivity activity) {
        this.count = count;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer deleted) {
        // Example: with count 3, the values 1 and 2 return here. A value of 3 closes the progress,
        // ends the action mode if one is open and shows the message.
        if (deleted == null || deleted < count) {
            return;
        }
        activity.getDialogHelper().dismissProgress();
        if (activity.actionMode != null) {
            activity.actionMode.finish();
        }
        MessageUtils.showMessage(activity, activity.getString(R.string.image_is_deleted));
    }
}
