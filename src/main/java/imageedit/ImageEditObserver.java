/*
 * Observes the image editor's LiveData, with kind deciding what the value means. Kind 0 receives
 * the document's page list: an empty list launches DeleteDocContinuation and watches its result
 * with a kind 1 observer. A non-empty list is prepared, handed to the pager adapter and, if the
 * intent asked for a page, scrolled to that page now or after layout through
 * ImageEditLayoutListener. Any non-zero kind receives an Integer count and closes the activity
 * when the count is positive.
 */
package imageedit;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.ImagePagerAdapter;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

import androidx.core.view.ViewCompat;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageEditObserver implements Observer {
    /**
     * 0 for the page list, any other value for the count result.
     */
    public final int kind;
    public final ImageEditActivity activity;

    public ImageEditObserver(final int kind, final ImageEditActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                // Unchecked cast: the observed LiveData must carry a List of Image.
                final List<Image> list = (List<Image>)o;
                final ImageEditActivity imageEditActivity = this.activity;
                Log.e("ImageEditActivity", "documentPagesObserver : size : " + list.size());
                if (list.isEmpty()) {
                    final ImageEditViewModel viewModel = imageEditActivity.getViewModel();
                    final MutableLiveData liveData = new MutableLiveData<>();
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDocContinuation(viewModel, liveData, null));
                    // This kind 1 observer is tied to the activity's lifecycle and closes the
                    // editor once the launched work posts a positive count.
                    liveData.observe(imageEditActivity, new ImageEditObserver(1, imageEditActivity));
                }
                else {
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final Image image = (Image)iterator.next();
                        // Uncropped images are switched to show the original before the list is
                        // submitted; cropped ones keep whatever flag they had.
                        if (!image.isCropped()) {
                            image.setShowOriginalImage(true);
                        }
                    }
                    final ImagePagerAdapter viewPagerAdapter = imageEditActivity.viewPagerAdapter;
                    if (viewPagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                        throw null;
                    }
                    viewPagerAdapter.submitList(list);
                    // A missing extra and the -1 written after each jump both skip the scroll, and
                    // 0 is skipped because the pager already starts there. An extra of 4 jumps
                    // straight to index 4 without animation.
                    final int imagePosition = imageEditActivity.getIntent().getIntExtra("image_position", -1);
                    if (imagePosition > 0) {
                        final ViewPager2 viewPager2 = (ViewPager2)imageEditActivity.findCachedViewById(R.id.viewPager);
                        // Jump right away once laid out, otherwise wait for the next layout pass
                        if (ViewCompat.isLaidOut(viewPager2) && !viewPager2.isLayoutRequested()) {
                            if (imagePosition > 0) {
                                ((ViewPager2)imageEditActivity.findCachedViewById(R.id.viewPager)).setCurrentItem(imagePosition, false);
                                imageEditActivity.getIntent().putExtra("image_position", -1);
                            }
                        }
                        else {
                            // The layout listener performs the same jump and reset later, once the
                            // pager has a size.
                            viewPager2.addOnLayoutChangeListener(new ImageEditLayoutListener(imagePosition, imageEditActivity));
                        }
                    }
                }
                return;
            }
            default: {
                final Integer count = (Integer)o;
                final ImageEditActivity imageEditActivity = this.activity;
                // A count of 0 or less keeps the editor open.
                if (count > 0) {
                    imageEditActivity.finish();
                }
                return;
            }
        }
    }
}
