/*
 * Fills a document list item from three variables. Each setter stores its value, ORs a dirty bit
 * (thumbnail path 1, document 2, subtitle 4) and requests a rebind. executeBindings takes the
 * flags and clears them under the lock, then updates only the views whose bits are set.
 * invalidateAll sets bit 8, which every mask in executeBindings includes, so the first pass binds
 * all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Document;
import app.util.AppUtils;


public final class DocumentItemBindingImpl extends DocumentItemBinding {
    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array. Here
     * those are slots 7 and 8, and slot 8 becomes the frame layout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.itemLayout, 7);
        viewsWithIds.put(R.id.adContainer, 8);
    }

    public DocumentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the size of the bindings array, slots 0 through 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewsWithIds));
    }

    private DocumentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 1 thumbnail, 2 title, 3 date, 4 subtitle, 5 overlay, 6 icon and 8 frame
        // layout. The super constructor takes the date before the title, so the casts are ordered
        // to match.
        super(bindingComponent, view, (FrameLayout) bindings[8], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
                (ImageView) bindings[6], (View) bindings[5]);
        // -1 sets every bit for now; invalidateAll below replaces it with 8.
        this.dirtyFlags = -1;
        // Clears each bound view's tag, which mapBindings used to locate the view.
        this.thumbnail.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.selectionIcon.setTag(null);
        this.selectionOverlay.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is included in the masks 9, 10 and 12, so one full pass refreshes every view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.document == variableId) {
            setDocument((Document) variable);
        } else if (BR.thumbnailPath == variableId) {
            setThumbnailPath((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable field is tracked, so no field change needs a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setDocument(Document document) {
        this.document = document;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.document);
        requestRebind();
    }

    @Override
    public final void setThumbnailPath(String str) {
        this.thumbnailPath = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.thumbnailPath);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.subtitle);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and reset under the lock. A setter that runs during this pass sets
            // its bit again for the next pass instead of losing it.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String path = this.thumbnailPath;
        Document document = this.document;
        String subtitleValue = this.subtitle;
        // 9 is the path bit 1 plus the full bit 8. In the same way, 10 adds the document bit 2 and
        // 12 adds the subtitle bit 4.
        long pathFlags = 9 & flags;
        long documentFlags = 10 & flags;
        int visibility = View.VISIBLE;
        String formattedDate = null;
        String title;
        if (documentFlags != 0) {
            boolean selected;
            long lastModified;
            // A null document binds as a timestamp of 0, a null title and not selected.
            if (document != null) {
                selected = document.isSelected();
                lastModified = document.getLastModified();
                title = document.getTitle();
            } else {
                lastModified = 0;
                title = null;
                selected = false;
            }
            // The icon and overlay share one visibility and are shown only for a selected
            // document. For example, isSelected false gives GONE on both views.
            if (!selected) {
                visibility = View.GONE;
            }
            formattedDate = AppUtils.dateTimeText(lastModified);
        } else {
            // When the document bit is clear, title is left null but is not applied, because the
            // view updates below test the same mask.
            title = null;
        }
        long subtitleFlags = flags & 12;
        if (pathFlags != 0) {
            // The thumbnail is reloaded only when the path changed or on a full pass.
            AppUtils.loadImage(this.thumbnail, path);
        }
        if (documentFlags != 0) {
            TextViewBindingAdapter.setText(this.dateText, formattedDate);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.selectionIcon.setVisibility(visibility);
            this.selectionOverlay.setVisibility(visibility);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
    }
}
