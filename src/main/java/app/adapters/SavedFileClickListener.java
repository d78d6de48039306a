/*
 * Click handler for one saved-file row: it keeps the SavedFileAdapter and that row's SavedFile,
 * and on a tap hands the file to the adapter's listener, read at click time.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.SavedFile;

public final class SavedFileClickListener implements View.OnClickListener {

    public final SavedFileAdapter adapter;

    public final SavedFile savedFile;

    public SavedFileClickListener(SavedFileAdapter adapter, SavedFile savedFile) {
        this.adapter = adapter;
        this.savedFile = savedFile;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onSavedFileClicked(this.savedFile);
    }
}
