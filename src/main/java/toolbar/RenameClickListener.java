/*
 * Holds the pages screen and, on any click, calls its showDocumentNameDialog. The clicked view is
 * ignored, so one instance can serve several views.
 */
package toolbar;

import android.view.View;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/** The pages screen's toolbar: a tap on the title opens the rename dialog. */
public final class RenameClickListener implements View.OnClickListener {
    public final DocumentPagesActivity activity;

    public RenameClickListener(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDocumentNameDialog();
    }
}
