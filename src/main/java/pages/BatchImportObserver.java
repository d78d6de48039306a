/*
 * Follows the growing list of imported pages and updates the dialog's text per page. When the list
 * reaches count, it hands all their ids to ImageCropActivity so the pages are cropped in one go.
 */
package pages;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.helper.TextProgressDialog;
import com.google.gson.Gson;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ProgressTextBinding;

/**
 * Progress of a batch import into DocumentPagesActivity: "Processing image (n/count)". Once all
 * count pages are in, the dialog closes and the new pages open in the crop screen.
 */
public final class BatchImportObserver implements Observer<List<Image>> {
    public final TextProgressDialog progressDialog;
    public final int count;
    public final DocumentPagesActivity activity;

    public BatchImportObserver(TextProgressDialog progressDialog, int count, DocumentPagesActivity activity) {
        this.progressDialog = progressDialog;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Image> images) {
        // An empty list carries no progress and never completes the batch.
        if (images == null || images.isEmpty()) {
            return;
        }
        ProgressTextBinding binding = progressDialog.binding;
        // A null binding skips only the text; the completion check below still runs.
        if (binding != null) {
            binding.setText("Processing image (" + images.size() + "/" + count + ")");
        }
        // Example: with count 3 the text shows 1/3 and then 2/3; at 3/3 the dialog closes and the
        // crop screen opens once.
        if (images.size() == count) {
            progressDialog.dismiss();
            ArrayList<Long> ids = new ArrayList<>();
            for (Image image : images) {
                ids.add(image.getId());
            }
            Intent intent = new Intent(activity, ImageCropActivity.class);
            intent.setAction("image_crop_for_multiple_image");
            // The ids go as a JSON array string, such as [12,13,14], with the document id beside
            // them.
            intent.putExtra("image_ids", new Gson().toJson(ids));
            intent.putExtra("document_id", activity.getViewModel().docId);
            activity.startActivity(intent);
        }
    }
}
