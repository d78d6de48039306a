/*
 * Wraps advancePage as a Runnable so it can be posted with a delay; it keeps a strong reference to
 * the activity while it is queued.
 */
package app.crop;

import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

/**
 * The crop screen's delayed "next page": moves the pager on by one page.
 */
public final class NextPageRunnable implements Runnable {
    public final ImageCropActivity activity;

    public NextPageRunnable(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.advancePage();
    }
}
