/*
 * Shows stored documents in a RecyclerView, with one data-bound row per Document. Each row's
 * subtitle counts the entries found in the document's folder on disk. A click or long click on a
 * row goes to the DocumentActionListener, through DocumentClickListener and
 * DocumentLongClickListener, with the Document and its adapter position. The documents list is
 * public and filled by callers; the adapter calls no notify method itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Document;

import app.databinding.DocumentItemBinding;

import java.io.File;
import java.util.ArrayList;

public final class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final class DocumentViewHolder extends RecyclerView.ViewHolder
    {
        public final DocumentItemBinding binding;

        public DocumentViewHolder(DocumentItemBinding dataBinding)
        {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

    public interface DocumentActionListener
    {
        void onDocumentClick(Document document, int position);

        void onDocumentLongClick(Document document, int position);
    }

    public final Context context;
    public final DocumentActionListener listener;

    /**
     * Starts empty, so the list shows no rows until a caller fills it and notifies the adapter.
     */
    public ArrayList<Document> documents = new ArrayList();

    public DocumentAdapter(Context context, DocumentActionListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
        Document document = this.documents.get(position);

        DocumentItemBinding documentItemBinding = documentViewHolder.binding;
        // frameLayout is hidden on every bind, so a recycled row never shows it.
        documentItemBinding.frameLayout.setVisibility(View.GONE);

        Integer fileCount = null;

        // listFiles returns null when the path is not a readable directory, which leaves fileCount
        // null.
        File[] files = new File(document.getPath()).listFiles();

        if (files != null) {
            fileCount = files.length;
        }

        documentItemBinding.setDocument(document);

        // One folder entry is not counted as an image: a folder with 5 entries gives the subtitle
        // "4 Images".
        int pdfIndex = 1;

        // When no listing is available, string concatenation turns the null count into the text
        // "null Images".
        String subtitle = (fileCount != null ? Integer.valueOf(fileCount - pdfIndex) : null) + " Images";
        documentItemBinding.setSubtitle(subtitle);

        documentItemBinding.setThumbnailPath(document.getThumbPath());
        // Applies the bound values now instead of on the next frame, so the row shows the right
        // data before it is laid out.
        documentItemBinding.executePendingBindings();

        // Both listeners capture the position at bind time. A row that moves without being rebound
        // still reports its old position.
        DocumentClickListener  clickListener = new DocumentClickListener(this, document, position);

        View root = documentItemBinding.getRoot();
        root.setOnClickListener(clickListener);
        root.setOnLongClickListener(new DocumentLongClickListener(this, document, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.document_item_layout, parent, false);
        DocumentItemBinding documentItemBinding = (DocumentItemBinding) binding;
        return new DocumentViewHolder(documentItemBinding);
    }
}
