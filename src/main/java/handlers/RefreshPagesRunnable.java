/*
 * A Runnable that rebinds every item of the pages grid through the activity's adapter.
 */
package handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

/**
 * Runs after a dropped drag: redraws the whole grid, so every page shows its place in the
 * new order.
 */
public final class RefreshPagesRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final DocumentPagesActivity activity;

    public RefreshPagesRunnable(RecyclerView recyclerView, DocumentPagesActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A full rebind is needed: a move from place 2 to place 5 changes the places shown on
        // pages 2 through 5.
        activity.getAdapter().notifyDataSetChanged();
    }
}
