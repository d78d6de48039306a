/*
 * Switches the pages screen into page selection, setting the view model, the adapter and the
 * action bar together.
 */
package clicks;

import android.view.View;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * The pages screen's "delete pages" button: starts selection mode, in which taps select
 * pages and the action mode's delete removes them.
 */
public final class DeleteImagesClickListener implements View.OnClickListener {
    public final DocumentPagesActivity activity;

    public DeleteImagesClickListener(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clearing first means a new selection never carries over pages from an earlier one.
        activity.getViewModel().selectedImages.clear();
        // The view model and the adapter each hold their own selection flag, so both are set here.
        activity.getViewModel().selectionMode = true;
        activity.getAdapter().selectionMode = true;
        activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
        // Redraws every page so that each shows its selection state.
        activity.getAdapter().notifyDataSetChanged();
        activity.updateSelectAllTitle();
    }
}
