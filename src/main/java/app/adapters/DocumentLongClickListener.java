package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Document;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row long-click handler. It forwards the document and its bind-time position to the adapter's
 * listener.
 */
public final class DocumentLongClickListener implements View.OnLongClickListener
{
    public final int position;
    public final DocumentAdapter adapter;
    public final Document document;

    public DocumentLongClickListener(DocumentAdapter documentAdapter, Document document, int i)
    {
        this.adapter = documentAdapter;
        this.document = document;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        DocumentAdapter documentAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(documentAdapter, "this$0");
        Document document = this.document;
        Intrinsics.checkNotNullParameter(document, "$document");
        documentAdapter.listener.onDocumentLongClick(document, this.position);
        // Returning true consumes the long press, so the row's click handler does not also fire.
        return true;
    }
}
