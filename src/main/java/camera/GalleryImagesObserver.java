/*
 * Feeds the image files of a folder into the gallery screen's scrolling view. Each file in the
 * observed list becomes a media entry whose loader draws it with Glide.
 */
package camera;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.io.File;
import java.util.List;

/**
 * Hears the image files of the gallery's folder and adds each to the gallery view.
 */
public final class GalleryImagesObserver implements Observer<List<File>> {
    public final ImageGalleryActivity activity;

    public GalleryImagesObserver(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<File> images) {
        // Every list is added to what the view already holds; nothing is removed first.
        for (File image : images) {
            this.activity.galleryView.addMedia(MediaInfo.mediaLoader(new FileImageLoader(image)));
        }
    }

    /** Loads one image file into the gallery's page and its thumbnail. */
    public static final class FileImageLoader implements MediaLoader {
        public final File file;

        public FileImageLoader(File file) {
            this.file = file;
        }

        @Override
        public boolean isImage() {
            // Always true, so the gallery treats every entry as an image.
            return true;
        }

        @Override
        public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
            // Glide loads asynchronously, so onSuccess is called as soon as the request starts,
            // not when the picture is on screen.
            Glide.with(context).load(this.file).into(imageView);
            callback.onSuccess();
        }

        @Override
        public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
            // The same file is used for the thumbnail, and Glide sizes it to the thumbnail view.
            Glide.with(context).load(this.file).into(thumbnailView);
            callback.onSuccess();
        }
    }
}
