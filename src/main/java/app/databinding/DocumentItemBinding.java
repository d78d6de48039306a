/*
 * Declares the views and variables of a document list item: a thumbnail, date, title and subtitle
 * texts, and a selection icon and overlay that show or hide together. DocumentItemBindingImpl
 * fills these views from the values given to the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.database.entities.Document;

public abstract class DocumentItemBinding extends ViewDataBinding {
    /**
     * Last value passed to setDocument. executeBindings reads its date, title and selection state
     * from it.
     */
    public Document document;

    public final AppCompatImageView thumbnail;
    public final AppCompatTextView dateText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public String thumbnailPath;
    public final ImageView selectionIcon;
    public final FrameLayout frameLayout;
    public final View selectionOverlay;
    public String subtitle;

    /**
     * Passes 0 to the base constructor as the observed-field count, because no observable field is
     * tracked.
     */
    public DocumentItemBinding(Object bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView thumbnail, AppCompatTextView dateText, AppCompatTextView titleText, AppCompatTextView subtitleText, ImageView selectionIcon, View selectionOverlay) {
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
        this.thumbnail = thumbnail;
        this.dateText = dateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.selectionIcon = selectionIcon;
        this.selectionOverlay = selectionOverlay;
    }

    public abstract void setDocument(Document document);

    public abstract void setThumbnailPath(String str);

    public abstract void setSubtitle(String str);

}
