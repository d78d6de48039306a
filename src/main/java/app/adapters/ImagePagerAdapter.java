/*
 * Pages through document Images, each in a CropImageView inside a zoomable gesture frame. Lists
 * arrive through submitList and are diffed on a background thread by an AsyncListDiffer using
 * ImageDiffCallback; getItemCount and getImage read its current list. On bind, a small saved
 * thumbnail shows as a placeholder beside a spinner while the full file loads asynchronously;
 * onImageUriLoaded then hides them and may pass the decoded bitmap to pageBitmapCallback. Crop
 * changes reach the ImageActionListener, and each bound holder is recorded by position in holders.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.document.BitmapSaver;
import app.document.FileStorage;
import app.document.FilterHelper;
import app.filters.EffectType;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePagerAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ImageActionListener listener;

    /**
     * Set from bit 4 of the constructor flags and applied to each crop view on bind.
     */
    public final boolean showCropOverlay;

    /**
     * False whenever flag bit 8 is set, otherwise the constructor's editable argument.
     */
    public final boolean editable;

    /**
     * Position to the holder last bound there; each bind puts an entry, replacing any earlier one
     * at that position.
     */
    public final HashMap<Integer, ImageViewHolder> holders;

    /**
     * These three are built on first getValue by factories given this adapter; bind uses
     * bitmapSaver to decode thumbnails.
     */
    public final Lazy filterHelper;

    public final Lazy fileStorage;

    public final Lazy bitmapSaver;

    /**
     * Set by the caller; while null, a loaded page keeps the cropper visible and nothing is handed
     * on.
     */
    public PageBitmapCallback pageBitmapCallback;

    public final AsyncListDiffer<Image> differ;

    public interface ImageActionListener {
        void onCropChanged(Image image);

        void onImageClicked(Image image);
    }

    /**
     * Gets the page's Image, the holder's binding position and the bitmap now held by the crop
     * view.
     */
    public interface PageBitmapCallback {
        void onPageBitmapReady(Image image, int position, Bitmap bitmap);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;

        public final View view;

        public final CropImageView cropImageView;

        public final AppCompatImageView placeholderImageView;

        public ImageViewHolder(View view) {
            super(view);
            this.view = view;
            // Looked up once per holder so every bind reuses them.
            this.cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
            this.placeholderImageView = (AppCompatImageView) view.findViewById(R.id.placeHolderImageView);
        }
    }

    /**
     * Runs when the full image finishes loading, whether or not it failed. An error is only
     * logged. The spinner and placeholder are hidden in both cases.
     */
    private void onImageUriLoaded(ImageViewHolder holder, Image image, Exception error) {
        if (error != null) {
            Log.e("ImageViewPagerAdapter", "bindDocumentPage: error : " + error + ", stackTrace : " + error.getMessage());
        }
        // The cast drops any fraction, e.g. 90.7 becomes 90 degrees.
        holder.cropImageView.setRotatedDegrees((int) image.getRotationAngle());
        // The crop screen hides the cropper while it turns a page back to save it, so a holder
        // reused after that shows it again.
        holder.cropImageView.setVisibility(View.VISIBLE);
        holder.view.findViewById(R.id.imageLoadingProgress).setVisibility(View.GONE);
        holder.placeholderImageView.setVisibility(View.GONE);
        // A page not flagged to show its original goes to the callback, which shows its edited
        // version in the placeholder; the placeholder stays until then.
        if (error == null && !image.getShowOriginalImage() && this.pageBitmapCallback != null) {
            holder.cropImageView.setVisibility(View.INVISIBLE);
            holder.placeholderImageView.setVisibility(View.VISIBLE);
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION if the holder is no
            // longer bound when the load ends.
            this.pageBitmapCallback.onPageBitmapReady(image, holder.getBindingAdapterPosition(), holder.cropImageView.getBitmap());
        }
    }

    /**
     * An out-of-range position, e.g. 5 on a three-item list, prints the stack trace and yields
     * null, which makes onBindViewHolder skip the bind.
     */
    public final Image getImage(int position) {
        Image image;
        try {
            image = this.differ.getCurrentList().get(position);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    /**
     * AsyncListDiffer ignores a resubmit of the same list instance, so changes must arrive as a
     * new list.
     */
    public final void submitList(List<Image> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Log.e("ImageViewPagerAdapter", "submitList: Called");
        this.differ.submitList(list);
    }

    @Override
    public final int getItemCount() {
        // Follows the differ's current list, which changes only once the background diff result is
        // applied.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Image image = getImage(position);
        if (image == null) {
            return;
        }
        CropImageView cropImageView = holder.cropImageView;
        Bitmap bitmap = cropImageView.getBitmap();
        if (bitmap != null) {
            // Frees the bitmap from the page this holder showed before, ahead of decoding the next
            // one.
            bitmap.recycle();
        }
        // Only a request to the runtime to collect; it may do nothing.
        Runtime.getRuntime().gc();
        View pageView = holder.view;
        // Zoom, pan and fit settings of the page's gesture view
        Settings settings = ((GestureFrameLayout) pageView.findViewById(R.id.gestureView)).getController().getSettings();
        settings.setMaxZoom(2.0f);
        settings.setDoubleTapZoom(-1.0f);
        settings.setPanEnabled(true);
        settings.setZoomEnabled(true);
        settings.setDoubleTapEnabled(true);
        settings.setRotationEnabled(false);
        settings.setRestrictRotation(false);
        settings.setOverscrollDistance(0.0f, 0.0f);
        settings.setOverzoomFactor(2.0f);
        // Fit INSIDE without viewport fill keeps the whole page visible, centred, at rest.
        settings.setFillViewport(false);
        settings.setFitMethod(Settings.Fit.INSIDE);
        settings.setGravity(Gravity.CENTER);
        Log.e("ImageViewPagerAdapter", "bindDocumentPage: called for position : " + position);
        // The placeholder thumbnail sits in the image's own folder, named from its path and the
        // FINAL effect; a path with no parent folder skips the placeholder.
        String parent = new File(image.getPath()).getParent();
        if (parent != null) {
            String path = image.getPath();
            String fileName = FilterHelper.getFilteredThumbFileName(path, EffectType.FINAL);
            File thumbFile = FileStorage.getThumbFile(parent, fileName);
            Uri uri = Uri.fromFile(thumbFile);
            // A 256 by 256 sampled decode keeps the placeholder small; a null result leaves
            // whatever the placeholder showed before.
            Bitmap bitmapFromFile = ((BitmapSaver) this.bitmapSaver.getValue()).decodeSampledBitmap(uri, 256, 256);
            if (bitmapFromFile != null) {
                // Same positive-angle rule as the full image, so placeholder and page match.
                if (image.getRotationAngle() > 0.0) {
                    bitmapFromFile = ((BitmapSaver) this.bitmapSaver.getValue()).rotateBitmap(bitmapFromFile, (float) image.getRotationAngle());
                }
                holder.placeholderImageView.setImageBitmap(bitmapFromFile);
            }
        }
        pageView.findViewById(R.id.imageLoadingProgress).setVisibility(View.VISIBLE);
        // A holder whose earlier page loaded shows the placeholder again while this one loads.
        holder.placeholderImageView.setVisibility(View.VISIBLE);
        Log.e("ImageViewPagerAdapter", "bindDocumentPage: setImageUri, progressVisibility : " + ((ProgressBar) pageView.findViewById(R.id.imageLoadingProgress)).getVisibility());
        cropImageView.setImageUriAsync(Uri.fromFile(new File(image.getPath())));
        // Both listeners capture this bind's holder and image; binding the holder again replaces
        // them.
        cropImageView.setOnSetImageUriCompleteListener((view, uri, error) -> onImageUriLoaded(holder, image, error));
        cropImageView.setOnSetCropWindowChangeListener(new CropWindowChangeListener(holder, image, this, position));
        cropImageView.setShowCropOverlay(this.showCropOverlay);
        // A later bind at the same position replaces this entry.
        this.holders.put(Integer.valueOf(position), holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.image_edit_item_layout, parent, false);
        inflate.setTag("view_pager_view_$");
        return new ImageViewHolder(inflate);
    }

    /**
     * Flag bits are tested separately, e.g. flags 12 turns the overlay on and forces editable
     * false, while flags 4 only turns the overlay on and keeps the editable argument.
     */
    public ImagePagerAdapter(Context context, ImageActionListener listener, boolean editable, int flags) {
        super();
        // Bit 4 of flags turns the crop overlay on; bit 8 forces editable to false
        boolean showCropOverlay = (flags & 4) != 0;
        boolean isEditable = (flags & 8) != 0 ? false : editable;
        this.context = context;
        this.listener = listener;
        this.showCropOverlay = showCropOverlay;
        this.editable = isEditable;
        this.holders = new HashMap<>();
        this.filterHelper = LazyKt.lazy(new FilterHelperFactory(this));
        this.fileStorage = LazyKt.lazy(new FileStorageFactory(this));
        this.bitmapSaver = LazyKt.lazy(new BitmapSaverFactory(this));
        ImageDiffCallback callback = new ImageDiffCallback();
        // Built on this adapter, the differ dispatches insert, remove, move and change events to
        // it itself, so no manual notify calls are needed.
        AsyncListDiffer<Image> listDiffer = new AsyncListDiffer<>(this, callback);
        this.differ = listDiffer;
        ImageListListener listListener = new ImageListListener();
        listDiffer.addListListener(listListener);
    }
}
