/*
 * Fills an image list item from an Image and a thumbnail path. setImage sets dirty bit 1,
 * setThumbnailPath sets bit 2 and invalidateAll sets bit 4. When the image changes or on a full
 * pass, executeBindings works out a two-digit position, the file size, a modified-time label and
 * the overlay visibility from the image's file. Any change reloads the thumbnail and applies the
 * image's rotation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvirel.imagetopdf.BR;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import app.util.AppUtils;

import java.io.File;
import java.util.Calendar;

import app.datetime.DateLabels;
import app.text.StringBuilderUtils;

public final class ImageItemBindingImpl extends ImageItemBinding {
    /**
     * Views that have ids but no expressions take slots 6 to 9.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.itemLayout, 6);
        viewsWithIds.put(R.id.imageInfoContainer, 7);
        viewsWithIds.put(R.id.imageMoreOptionButton, 8);
        viewsWithIds.put(R.id.adContainer, 9);
    }

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 is the size of the bindings array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 1 thumbnail, 2 position, 3 info, 4 size, 5 overlay, 8 more-options button
        // and 9 frame layout. The casts follow the super constructor's parameter order, not the
        // slot order.
        super(bindingComponent, view, (FrameLayout) bindings[9], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2], (View) bindings[5]);
        this.dirtyFlags = -1;
        this.thumbnail.setTag(null);
        this.infoText.setTag(null);
        this.sizeText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.positionText.setTag(null);
        this.selectionOverlay.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside both masks 7 and 5, so a full pass refreshes every view.
            this.dirtyFlags = 4;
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
        if (BR.image == variableId) {
            setImage((Image) variable);
        } else if (BR.thumbnailPath == variableId) {
            setThumbnailPath((String) variable);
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
    public final void setImage(Image image) {
        this.image = image;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.image);
        requestRebind();
    }

    @Override
    public final void setThumbnailPath(String str) {
        this.thumbnailPath = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.thumbnailPath);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Image image = this.image;
        String path = this.thumbnailPath;
        // 7 covers all three bits. Any setter or invalidateAll reloads the thumbnail.
        long bindFlags = 7 & flags;
        String position;
        String size;
        String info;
        int visibility;
        // The texts are recomputed only for an image change or a full pass (mask 5). A change of
        // thumbnail path alone skips this block.
        if (bindFlags != 0 && (5 & flags) != 0) {
            position = String.valueOf(AppUtils.twoDigits(image.getPosition()));
            String imagePath = image.getPath();
            // File.length returns 0 for a missing file, so a missing file gives readableSize(0)
            // and does not throw.
            size = AppUtils.readableSize(new File(imagePath).length());
            long lastModified = new File(imagePath).lastModified();
            // File.lastModified returns 0 when the file is missing or cannot be read, and that
            // case shows N/A.
            if (lastModified == 0) {
                info = "N/A";
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastModified);
                // MONTH is 0-based, so it indexes monthNames directly; AM_PM is 0 or 1, indexing
                // amPmNames.
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                int hour = calendar.get(Calendar.HOUR);
                int minute = calendar.get(Calendar.MINUTE);
                int amPm = calendar.get(Calendar.AM_PM);
                // Calendar.HOUR is 0-11; show midnight and noon as 12
                int displayHour = hour == 0 ? 12 : hour;
                // Example: day 5, hour 0 and minute 7 become 05, 12 and 07.
                String dayText = AppUtils.twoDigits(day);
                String monthName = DateLabels.monthNames[month];
                String hourText = AppUtils.twoDigits(displayHour);
                String minuteText = AppUtils.twoDigits(minute);
                String amPmText = DateLabels.amPmNames[amPm];
                StringBuilder sb = new StringBuilder();
                sb.append(dayText);
                sb.append(" ");
                sb.append(monthName);
                sb.append(" ");
                sb.append(year);
                // Adds " | ", the hour, ":" and the minute. The AM/PM label follows the minutes
                // directly, and no space is added here.
                StringBuilderUtils.appendAll(sb, " | ", hourText, ":", minuteText);
                info = sb.append(amPmText).toString();
            }
            // The overlay is shown only for a selected image.
            if (!image.isSelected()) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            // These defaults are never applied, because the text updates below test the same mask
            // 5.
            info = null;
            position = null;
            size = null;
            visibility = View.VISIBLE;
        }
        if (bindFlags != 0) {
            AppCompatImageView thumbnailView = this.thumbnail;
            // Both caches are bypassed, so every bind reads the file at path again.
            RequestOptions requestOptions = AppUtils.thumbnailOptions();
            Glide.with(thumbnailView.getContext()).load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).apply(requestOptions).into(thumbnailView);
            // Rotation is applied to the view, not to the loaded bitmap.
            thumbnailView.setRotation((float) image.getRotationAngle());
        }
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.infoText, info);
            TextViewBindingAdapter.setText(this.sizeText, size);
            TextViewBindingAdapter.setText(this.positionText, position);
            this.selectionOverlay.setVisibility(visibility);
        }
    }
}
