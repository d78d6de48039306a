/*
 * Forwards a long press on a document row to the DocumentAdapter's listener, passing the Document
 * and the position captured at bind time.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.database.entities.Document;

public final class DocumentLongClickListener implements View.OnLongClickListener
{
    public final int position;
    public final DocumentAdapter adapter;
    public final Document document;

    public DocumentLongClickListener(DocumentAdapter adapter, Document document, int position)
    {
        this.adapter = adapter;
        this.document = document;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        this.adapter.listener.onDocumentLongClick(this.document, this.position);
        // Returning true consumes the long press, so the view does not also fire a click when the
        // finger is lifted.
        return true;
    }
}
