package handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * Runs after a dropped drag (kind 4): redraws the whole grid, so every page shows its place in the
 * new order.
 */
public final class RefreshPagesRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int kind;
    public final DocumentPagesActivity activity;

    public RefreshPagesRunnable(RecyclerView recyclerView, int kind, DocumentPagesActivity activity) {
        this.recyclerView = recyclerView;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getAdapter().notifyDataSetChanged();
    }
}
