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
import app.document.FileStorage;
import app.document.FilterHelper;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists documents. Each row shows the document's thumbnail and an image count taken from the files
 * in its folder.
 */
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
        void onDocumentClick(Document document, int i);

        void onDocumentLongClick(Document document, int i);
    }

    public final Context context;
    public final DocumentActionListener listener;

    public ArrayList<Document> documents = new ArrayList();

    public DocumentAdapter(Context context, DocumentActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        LazyKt.lazy(() -> new FilterHelper(this.context));
        LazyKt.lazy(() -> new FileStorage(this.context));
    }

    @Override
    public int getItemCount()
    {
        return this.documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(documentViewHolder, "holder");
        Object obj = this.documents.get(i);

        Intrinsics.checkNotNullExpressionValue(obj, "documents[position]");
        Document document = (Document) obj;
        DocumentItemBinding documentItemBinding = documentViewHolder.binding;
        // Reset on every bind because view holders are recycled.
        documentItemBinding.frameLayout.setVisibility(View.GONE);

        Integer num = null;

        // listFiles returns null when the path is not a readable directory; the count then stays
        // null.
        File[] listFiles = new File(document.getPath()).listFiles();

        if (listFiles != null) {
            num = listFiles.length;
        }

        documentItemBinding.setDocument(document);

        // One file in the folder is not counted as an image, so 5 files give "4 Images".
        int pdfIndex = 1;

        // With a null count the subtitle reads "null Images".
        String subtitle = (num != null ? Integer.valueOf(num - pdfIndex) : null) + " Images";
        documentItemBinding.setSubtitle(subtitle);

        documentItemBinding.setThumbnailPath(document.getThumbPath());
        documentItemBinding.executePendingBindings();

        // The listeners capture the position at bind time and are replaced on each rebind.
        DocumentClickListener  clickListener = new DocumentClickListener(this, document, i);

        View root = documentItemBinding.getRoot();
        root.setOnClickListener(clickListener);
        root.setOnLongClickListener(new DocumentLongClickListener(this, document, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.document_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…item_layout,parent,false)");
        DocumentItemBinding documentItemBinding = (DocumentItemBinding) inflate;
        return new DocumentViewHolder(documentItemBinding);
    }
}
