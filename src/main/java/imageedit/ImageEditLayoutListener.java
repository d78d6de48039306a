/*
 * One-shot layout listener that moves the image editor's pager to a stored page once the pager has
 * been laid out; ImageEditObserver installs it when the page list arrives before layout.
 */
package imageedit;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

public final class ImageEditLayoutListener implements View.OnLayoutChangeListener
{
    public final int position;
    public final ImageEditActivity activity;
    
    public ImageEditLayoutListener(final int position, final ImageEditActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    // Runs once: moves the pager to the requested page after the first layout
    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Removed first so later layout passes cannot trigger the jump again.
        view.removeOnLayoutChangeListener(this);
        final int position = this.position;
        if (position > 0) {
            final ImageEditActivity imageEditActivity = this.activity;
            ((ViewPager2)imageEditActivity.findCachedViewById(R.id.viewPager)).setCurrentItem(position, false);
            // Reset to -1 so ImageEditObserver, which jumps only for values above 0, ignores the
            // extra on later list updates.
            imageEditActivity.getIntent().putExtra("image_position", -1);
        }
    }
}
