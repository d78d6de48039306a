/*
 * Mirrors each new list of document pages into the pages screen: the view model's copy of the
 * images, the adapter's entries, and one scroll to the opening position. The scroll is tried on
 * every list until it happens once.
 */
package callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.DocumentPageWithAd;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DocumentPageAdapter;
import app.documentpages.DocumentPagesViewModel;

/**
 * Observes the pages of the document shown by DocumentPagesActivity: keeps them in the
 * view model, puts one grid entry per page into the adapter and redraws the grid. The first list
 * scrolls the grid to the page the screen was opened at.
 */
public final class ImageListObserver implements Observer<List<Image>> {
    public final DocumentPagesActivity activity;
    /**
     * Becomes true after the first scroll, so later lists keep the user's place.
     */
    private boolean scrolled;

    public ImageListObserver(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Image> images) {
        // A list that comes after the document was deleted is not shown (see DeleteDocumentObserver).
        if (activity.isFinishing()) {
            return;
        }
        DocumentPagesViewModel viewModel = activity.getViewModel();
        // The view model gets a copy, and a null list is stored as empty, so it never holds null
        // here.
        viewModel.images = images != null ? new ArrayList<>(images) : new ArrayList<>();
        DocumentPageAdapter adapter = activity.getAdapter();
        // One entry per page, in the same order as the images.
        ArrayList<DocumentPageWithAd> pages = new ArrayList<>();
        for (Image image : viewModel.images) {
            pages.add(new DocumentPageWithAd(image));
        }
        adapter.documentPagesWithAd = pages;
        adapter.notifyDataSetChanged();
        // Position 0 needs no scroll, and a position at or past the page count waits for a longer
        // list. Example: position 5 with 3 pages does nothing; with 6 pages the grid scrolls to
        // the sixth page, and never again after that.
        if (!scrolled && viewModel.position > 0 && viewModel.position < pages.size()) {
            scrolled = true;
            ((RecyclerView) activity.findCachedViewById(R.id.documentPagesList)).scrollToPosition(viewModel.position);
        }
    }
}
