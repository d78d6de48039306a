/*
 * Shows the pages of one document as data-bound image rows. When a document is set, a row shows
 * the filtered thumbnail from the document's folder; otherwise it shows the image's own path. A
 * FilterHelper and a FileStorage are built lazily from the adapter's context on the first bind and
 * then reused. Clicks, long clicks and the row's more-options button go to the
 * DocumentPageListener through small listener classes, and selectionMode decides whether the
 * long-click and option listeners are attached. Callers fill documentPagesWithAd, set document and
 * selectionMode, and then notify the adapter.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Document;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.DocumentPageWithAd;

import app.databinding.ImageItemBinding;
import app.document.FileStorage;
import app.document.FilterHelper;
import app.filters.EffectType;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class DocumentPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * A common holder type, so onBindViewHolder can cast any holder before checking which kind it
     * is.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public final class ImageViewHolder extends BaseViewHolder
    {
        public final ImageItemBinding binding;

        public ImageViewHolder(ImageItemBinding dataBinding)
        {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

    public interface DocumentPageListener
    {
        void onImageClick(Image image, int position);

        void onImageLongClick(Image image);

        void onImageOptionClick(Image image);
    }

    public final Context context;
    public final DocumentPageListener listener;
    /**
     * Both are created on the first getValue call in onBindViewHolder, using this adapter's
     * context; the Lazy keeps each instance for later binds.
     */
    public final Lazy filterCache = LazyKt.lazy(new FilterCacheProvider(this));
    public final Lazy thumbnailCache = LazyKt.lazy(new ThumbnailCacheProvider(this));

    /**
     * Entries whose getImage() is null are skipped by getImages, setAllSelected and the bind code.
     */
    public ArrayList<DocumentPageWithAd> documentPagesWithAd = new ArrayList<>();
    /**
     * May be null, and then every row uses the image's own path instead of a thumbnail file.
     */
    public Document document;
    public boolean selectionMode;


    public DocumentPageAdapter(Context context, DocumentPageListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds a new list of the entries' images in list order. Adding to or removing from it leaves
     * the adapter unchanged, but the Image objects themselves are shared.
     */
    public final ArrayList getImages() {
        ArrayList images = new ArrayList();
        for (DocumentPageWithAd documentPageWithAd : this.documentPagesWithAd) {
            if (documentPageWithAd.getImage() != null) {
                Image image = documentPageWithAd.getImage();
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Sets the flag on every page image and redraws all rows, so the selection marks update at
     * once.
     */
    public final void setAllSelected(boolean selected) {
        for (DocumentPageWithAd documentPageWithAd : this.documentPagesWithAd) {
            if (documentPageWithAd.getImage() != null) {
                Image image = documentPageWithAd.getImage();
                if (image != null) {
                    image.setSelected(selected);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.documentPagesWithAd.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every position reports type 1, so the viewType that onCreateViewHolder receives is
        // always 1.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        DocumentPageWithAd documentPageWithAd = this.documentPagesWithAd.get(position);

        // Holders that are not an ImageViewHolder, and entries without an image, are not bound.
        if (baseViewHolder instanceof ImageViewHolder) {
            Image image = documentPageWithAd.getImage();
            if (image != null) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
                String documentPath = null;
                Document document = this.document;
                if (document != null) {
                    documentPath = document.getPath();
                }
                FilterHelper filterHelper = (FilterHelper) this.filterCache.getValue();
                String path = image.getPath();
                EffectType effectType = EffectType.FINAL;
                filterHelper.getClass();
                File thumbFile = null;
                // The thumbnail name comes from the image path and the FINAL effect; a file for it
                // is looked up under the document's path only when a document is set.
                String thumbName = FilterHelper.getFilteredThumbFileName(path, effectType);
                if (documentPath != null) {
                    ((FileStorage) this.thumbnailCache.getValue()).getClass();
                    thumbFile = FileStorage.getThumbFile(documentPath, thumbName);
                }
                String absolutePath = thumbFile != null ? thumbFile.getAbsolutePath() : null;
                Log.e("DocumentPageAdapter", "DocumentPageViewHolder: thumbFilePath : " + absolutePath);

                ImageItemBinding binding = imageViewHolder.binding;

                binding.setImage(image);
                // Uses the filtered thumbnail when a document provided one, and the original image
                // path otherwise.
                binding.setThumbnailPath(absolutePath == null ? image.getPath() : absolutePath);

                Log.e("DocumentPageAdapter", "bind: thumbPath : "+absolutePath);

                binding.executePendingBindings();
                // The position is captured now and passed to onImageClick as the bound position.
                ImageClickListener imageClickListener = new ImageClickListener(this, image, position);
                View root = binding.getRoot();
                root.setOnClickListener(imageClickListener);
                // In selection mode only the click listener is set here; a recycled row drops the
                // listeners it had for the page it showed before.
                if (!this.selectionMode) {
                    root.setOnLongClickListener(new ImageLongClickListener(this, image, position));

                    ImageOptionClickListener optionClickListener = new ImageOptionClickListener(this, image, position);

                    binding.moreOptionsButton.setOnClickListener(optionClickListener);
                } else {
                    root.setOnLongClickListener(null);
                    binding.moreOptionsButton.setOnClickListener(null);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding imageItemBinding;
        // One layout serves every row, because getItemViewType always returns 1.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.document_page_item_layout, parent, false);
        imageItemBinding = (ImageItemBinding) binding;
        return new ImageViewHolder(imageItemBinding);
    }
}
