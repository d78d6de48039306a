package toolbar;

import android.view.View;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/** The pages screen's toolbar (kind 3): a tap on the title opens the rename dialog. */
public final class RenameClickListener implements View.OnClickListener {
    public final DocumentPagesActivity activity;
    public final int kind;

    public RenameClickListener(DocumentPagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.showDocumentNameDialog();
    }
}
