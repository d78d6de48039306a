/*
 * Declares the views and variables of an image list item: the thumbnail, the info, size and
 * position texts, a more-options button and a selection overlay. ImageItemBindingImpl fills these
 * views from the image and thumbnail path given to the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.database.entities.Image;

public abstract class ImageItemBinding extends ViewDataBinding {
    /**
     * Must be non-null before any binding pass. executeBindings reads its rotation with no null
     * check whenever either variable changes.
     */
    public Image image;

    public final AppCompatImageView thumbnail;
    public final AppCompatTextView infoText;
    public final AppCompatImageView moreOptionsButton;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView positionText;
    public final View selectionOverlay;
    /**
     * Path loaded into the thumbnail. It can differ from the image's own file path, which is used
     * for size and date.
     */
    public String thumbnailPath;
    public final FrameLayout frameLayout;

    public ImageItemBinding(Object bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView thumbnail, AppCompatTextView infoText, AppCompatImageView moreOptionsButton, AppCompatTextView sizeText, AppCompatTextView positionText, View selectionOverlay) {
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
        this.thumbnail = thumbnail;
        this.infoText = infoText;
        this.moreOptionsButton = moreOptionsButton;
        this.sizeText = sizeText;
        this.positionText = positionText;
        this.selectionOverlay = selectionOverlay;
    }

    public abstract void setImage(Image image);

    public abstract void setThumbnailPath(String str);

}
