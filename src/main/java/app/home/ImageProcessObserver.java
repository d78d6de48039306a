/*
 * Follows the growing list of processed images for a new document and shows the count in a text
 * progress dialog. When the list reaches the expected count, it closes the dialog and opens the
 * crop screen for the document the images belong to.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.helper.TextProgressDialog;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import app.databinding.ProgressTextBinding;
import app.navigation.ActivityNavigator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageProcessObserver implements Observer {
    public final TextProgressDialog progressDialog;
    public final int imageCount;
    public final DocumentListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        TextProgressDialog dialog = this.progressDialog;
        DocumentListFragment documentListFragment = this.fragment;
        // A null or empty list leaves the dialog unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 2 of 5 images done, the text reads "Processing image (2/5)".
        StringBuilder messageBuilder = new StringBuilder("Processing image (").append(list.size()).append("/");
        int total = imageCount;
        String message = messageBuilder.append(total).append(")").toString();
        ProgressTextBinding progressTextBinding = dialog.binding;
        if (progressTextBinding == null) {
            // The dialog's binding must be set before the first update, or this throws.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        progressTextBinding.setText(message);
        // Completion needs an exact match, so a list longer than imageCount never opens the crop
        // screen.
        if (list.size() == total) {
            dialog.dismiss();
            ActivityNavigator activityNavigator = documentListFragment.activityNavigator;
            if (activityNavigator != null) {
                // The first image's document id stands for the whole batch, so all images are
                // expected to share one document.
                long docId = ((Image) list.get(0)).getDocId();
                Activity activity = activityNavigator.activity;
                Intent intent = new Intent(activity, ImageCropActivity.class);
                intent.putExtra("document_id", docId);
                intent.setAction("image_crop_for_document");
                // Request code 5 identifies this result when the crop screen returns to the
                // activity.
                activity.startActivityForResult(intent, 5);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
        }
    }

    public ImageProcessObserver(TextProgressDialog progressDialog, int imageCount, DocumentListFragment fragment) {
        this.progressDialog = progressDialog;
        this.imageCount = imageCount;
        this.fragment = fragment;
    }
}
