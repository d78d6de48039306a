/*
 * RecyclerView adapter that inflates one row layout per saved file. Each bind fills the icon,
 * title and size text, and sets two click targets, from the SavedFile at that position. Row taps
 * go through SavedFileClickListener and option taps through a lambda, and both reach the same
 * listener. The adapter keeps no copy of the data; each bind reads whatever savedFiles holds at
 * that moment.
 */
package app.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.SavedFile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the saved files: PDFs and image folders (file type 2). A tap on a row reports the file
 * to the listener as clicked, a tap on its more-options button as asking for its options.
 * Callers fill savedFiles directly and must notify the adapter themselves.
 */
public final class SavedFileAdapter extends RecyclerView.Adapter<SavedFileAdapter.SavedFileViewHolder> {

    /**
     * Implemented by the screen that shows the list; both methods receive the SavedFile of the
     * tapped row.
     */
    public interface SavedFileListener {
        void onSavedFileClicked(SavedFile savedFile);

        void onSavedFileOptionClicked(SavedFile savedFile);
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets their content.
     */
    public final class SavedFileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView info;
        public final View moreOption;

        public SavedFileViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.savedFileIcon);
            this.title = view.findViewById(R.id.savedFileTitle);
            this.info = view.findViewById(R.id.savedFileInfo);
            this.moreOption = view.findViewById(R.id.savedFileMoreOption);
        }
    }

    public final Context context;
    public final SavedFileListener listener;
    /**
     * Starts empty, so the list shows nothing until a caller fills it.
     */
    public ArrayList<SavedFile> savedFiles = new ArrayList<>();

    public SavedFileAdapter(Context context, SavedFileListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.savedFiles.size();
    }

    @Override
    public void onBindViewHolder(SavedFileViewHolder holder, int position) {
        SavedFile savedFile = this.savedFiles.get(position);
        // File type 2 shows the folder icon; every other type shows the PDF icon.
        holder.icon.setImageResource(savedFile.getFileType() == 2 ? R.drawable.ic_folder_24 : R.drawable.ic_pdf_24);
        holder.title.setText(savedFile.getDisplayName());
        // A folder's size is its number of images.
        holder.info.setText(savedFile.getFileType() == 2 ? savedFile.getFileSize() + " Images" : Formatter.formatShortFileSize(this.context, savedFile.getFileSize()));
        // Listeners are set again on each bind, so a recycled row reports the file it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new SavedFileClickListener(this, savedFile));
        holder.moreOption.setOnClickListener(view -> this.listener.onSavedFileOptionClicked(savedFile));
    }

    @Override
    public SavedFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.saved_file_item_layout, parent, false);
        return new SavedFileViewHolder(view);
    }
}
