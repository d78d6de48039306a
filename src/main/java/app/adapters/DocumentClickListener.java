/*
 * Forwards a click on a document row to the DocumentAdapter's listener, passing the Document and
 * the position captured when the row was bound.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Document;

public final class DocumentClickListener implements View.OnClickListener
{
    public final int position;
    public final DocumentAdapter adapter;
    public final Document document;

    public DocumentClickListener(DocumentAdapter adapter, Document document, int position)
    {
        this.adapter = adapter;
        this.document = document;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        this.adapter.listener.onDocumentClick(this.document, this.position);
    }
}
