package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Document;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler. It forwards the document and its position, both captured when the row was
 * bound, to the adapter's listener.
 */
public final class DocumentClickListener implements View.OnClickListener
{
    public final int position;
    public final DocumentAdapter adapter;
    public final Document document;

    public DocumentClickListener(DocumentAdapter documentAdapter, Document document, int i)
    {
        this.adapter = documentAdapter;
        this.document = document;
        this.position = i;
    }


    @Override
    public final void onClick(View view) {
        DocumentAdapter documentAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(documentAdapter, "this$0");
        Document document = this.document;
        Intrinsics.checkNotNullParameter(document, "$document");
        documentAdapter.listener.onDocumentClick(document, this.position);
    }
}
