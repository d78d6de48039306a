/*
 * Runs as a no-argument Kotlin function for the image editor: it reads the pager's current page,
 * looks up that page's image in the pager adapter and, when one exists, launches
 * DeleteImageContinuation for it in the view model's coroutine scope. The outcome arrives through
 * a fresh LiveData that the activity observes with a ListenerDispatcher of kind 2, tied to the
 * activity's lifecycle.
 */
package imageedit;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.ImagePagerAdapter;
import app.listener.ListenerDispatcher;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageEditCurrentImageLambda extends Lambda implements Function0
{
    public final ImageEditActivity activity;

    public ImageEditCurrentImageLambda(final ImageEditActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        final ImageEditActivity imageEditActivity = this.activity;
        final int currentItem = ((ViewPager2)imageEditActivity.findCachedViewById(R.id.viewPager)).getCurrentItem();
        // A negative page index launches nothing.
        if (currentItem >= 0) {
            final ImagePagerAdapter viewPagerAdapter = imageEditActivity.viewPagerAdapter;
            if (viewPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            }
            final Image imageAt = viewPagerAdapter.getImage(currentItem);
            // A null image from the adapter also ends the call without launching anything; Unit is
            // returned either way.
            if (imageAt != null) {
                final ImageEditViewModel viewModel = imageEditActivity.getViewModel();
                // A new LiveData per call, so each launch reports to its own observer.
                final MutableLiveData liveData = new MutableLiveData<>();
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteImageContinuation(liveData, imageAt, viewModel, null));
                liveData.observe(imageEditActivity, new ListenerDispatcher(imageEditActivity, 2));
            }
        }
        return Unit.INSTANCE;
    }
}
