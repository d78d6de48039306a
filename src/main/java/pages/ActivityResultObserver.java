/*
 * Branches on kind for every value. Kind 0 values are SaveResult objects, and other kinds must
 * carry a Long. Both branches first close the dialog that was waiting.
 */
package pages;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import java.io.File;

import app.dialogs2.NameDialog;
import app.result.SaveResult;
import ui.MessageUtils;

/**
 * Results for DocumentPagesActivity. Kind 0 gets the cached file of a page to share: the progress
 * closes and the file goes to the system share sheet, or the error is shown. Kind 1 gets the
 * result of a rename: the name dialog closes, and -1 (no document loaded) is reported.
 */
public final class ActivityResultObserver implements Observer<Object> {
    public final int kind;
    public final DocumentPagesActivity activity;

    public ActivityResultObserver(int kind, DocumentPagesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.kind == 0) {
            // Dismissed before the result is checked, so the progress closes on success, on
            // failure and for any other value.
            activity.getDialogHelper().dismissProgress();
            if (value instanceof SaveResult.Success) {
                File file = (File) ((SaveResult.Success<?>) value).getValue();
                // The authority must match the app's declared FileProvider, and the file must lie
                // under its configured paths, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Example: "doc.pdf" is sent as application/pdf; anything else, such as
                // "page.jpg", is sent as image/jpeg.
                intent.setType(file.getName().endsWith(".pdf") ? "application/pdf" : "image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without a storage permission of its
                // own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, null));
            } else if (value instanceof SaveResult.Failure) {
                MessageUtils.showMessage(activity, ((SaveResult.Failure<?>) value).getException().getMessage());
            }
        } else {
            ((NameDialog) activity.renameDialog.getValue()).dismissIfShowing();
            // Any value that is not a Long throws ClassCastException here; null and negative
            // values show the rename error.
            Long result = (Long) value;
            if (result == null || result < 0) {
                MessageUtils.showMessage(activity, "Could not rename the document");
            }
        }
    }
}
