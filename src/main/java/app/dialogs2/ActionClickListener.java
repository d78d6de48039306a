/*
 * Routes one click to one of three actions chosen by kind, so a single listener class can serve
 * several screens. Kind 0 dismisses a PageNumberDialog. Kind 1 rotates the current page of an
 * ImageEditActivity by 90 degrees, stores the new angle on its Image, saves it in a coroutine and
 * redraws the page when the save reports back. Any other kind opens PageSettingActivity through a
 * SupportFragment's navigator. The target passed in must have the type its kind expects, or the
 * cast in onClick throws ClassCastException.
 */
package app.dialogs2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapters.ImagePagerAdapter;
import app.navigation.ActivityNavigator;
import app.settings.SupportFragment;
import imageedit.ImageEditViewModel;
import imageedit.RotateImageRoutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast in onClick by kind: a PageNumberDialog for 0, an ImageEditActivity for 1, and a
     * SupportFragment for any other value.
     */
    public final Object target;
    /**
     * Selects the action; only 0 and 1 are matched, and every other value takes the default
     * branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                PageNumberDialog pageDialog = (PageNumberDialog) target;
                pageDialog.dismissIfShowing();
                break;
            case 1:
                ImageEditActivity activity = (ImageEditActivity) target;
                ImagePagerAdapter imagePagerAdapter = activity.viewPagerAdapter;
                if (imagePagerAdapter != null) {
                    // The holder is looked up by the pager's current position; if no holder is
                    // stored for that position, the click does nothing.
                    ImagePagerAdapter.ImageViewHolder imageViewHolder = imagePagerAdapter.holders.get(((ViewPager2) activity.findCachedViewById(R.id.viewPager)).getCurrentItem());
                    if (imageViewHolder != null) {
                        CropImageView cropView = imageViewHolder.cropImageView;
                        // rotateImage adds to the view's existing rotation, so the angle read back
                        // is the cumulative one, not just 90.
                        cropView.rotateImage(90);
                        // The angle read after rotateImage(90) is what gets stored on the image.
                        int degree = cropView.getRotatedDegrees();
                        ImagePagerAdapter imagePagerAdapter2 = activity.viewPagerAdapter;
                        if (imagePagerAdapter2 != null) {
                            // The Image is fetched again by the same pager position so the stored
                            // angle belongs to the page that was rotated.
                            Image image = imagePagerAdapter2.getImage(((ViewPager2) activity.findCachedViewById(R.id.viewPager)).getCurrentItem());
                            if (image != null) {
                                image.setRotationAngle(degree);
                            }
                            ImageEditViewModel viewModel = activity.getViewModel();
                            // A new LiveData is made on each click, so each observer below only
                            // reacts to the save started by that click.
                            MutableLiveData outwardLiveData = new MutableLiveData<>();
                            // When no Image exists for the position, the view stays rotated but
                            // nothing is stored or saved.
                            if (image != null) {
                                RotateImageRoutine routine = new RotateImageRoutine(outwardLiveData, image, viewModel, null);
                                // The routine runs in the view model's scope with default start,
                                // so onClick returns before the save finishes.
                                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, routine);
                                // Once stored, the page is shown again with its new angle.
                                outwardLiveData.observe(activity, saved -> activity.refreshCurrentPage());
                            }
                        }
                        else {
                            // Reached when the activity's adapter was never set, mirroring a
                            // Kotlin lateinit access.
                            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                            throw null;
                        }
                    }
                }
                else {
                    // The first read of the adapter is null; same uninitialized-property error as
                    // above.
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
                break;
            default:
                SupportFragment fragment = (SupportFragment) target;
                ActivityNavigator activityNavigator = fragment.activityNavigator;
                if (activityNavigator != null) {
                    Activity navigatorActivity = activityNavigator.activity;
                    // The intent is started from the navigator's own activity, which also serves
                    // as the intent's context.
                    navigatorActivity.startActivity(new Intent(navigatorActivity, PageSettingActivity.class));
                }
                else {
                    // The fragment's navigator was never assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
                break;

        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
