/*
 * Shared click handler in which actionId selects the branch and the class that target is cast to.
 * Id 0 starts a new capture on the camera screen, unless a non-premium image limit is reached, in
 * which case the upgrade screen is shown instead. Ids 1 to 3 forward a saved-file option, step
 * forward from the crop screen, and go back one page in the image editor. Any other id closes the
 * language screen.
 */
package app.camera2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.models.SavedFile;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.settings.languageSetting.AppLanguageActivity;

import app.model.CropAction;
import app.billing.FeatureFlags;
import app.camera.ImagePathObserver;
import app.dialogs.SavedFileOptionSheet;
import app.document.ExportHelper;
import app.premium.PremiumHelperHolder;
import app.upgrade.UpgradeScreen;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Default cap for non-premium users when the view model's lastImageIndex is -1.
        int initialIndex = 10;
        boolean limitReached = false;
        switch (this.actionId) {
            case 0:
                final CameraActivity cameraActivity = (CameraActivity) this.target;
                CameraViewModel viewModel = cameraActivity.getViewModel();
                // Premium users never hit a limit. Otherwise the cap is lastImageIndex when it is
                // set, and 10 when it is not. For example, lastImageIndex -1 with 10 images, or
                // lastImageIndex 5 with 5 images, both set limitReached to true.
                if (!FeatureFlags.isPremium()) {
                    if (viewModel.lastImageIndex != -1) {
                        limitReached = viewModel.images.size() >= viewModel.lastImageIndex;
                    } else if (viewModel.images.size() >= initialIndex) {
                        limitReached = true;
                    }
                }
                if (limitReached) {
                    PremiumHelperHolder.Companion.getClass();
                    PremiumHelperHolder.Companion.getInstance();
                    UpgradeScreen.Companion.getClass();
                    UpgradeScreen.Companion.show(cameraActivity, "camera-premium", -1);
                    // The upgrade event is only logged after the screen is shown; an unassigned
                    // exportHelper throws the named property-access exception instead.
                    ExportHelper firebaseEventHelper = cameraActivity.getViewModel().exportHelper;
                    if (firebaseEventHelper != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("UpgradeDialogShownFromCameraScreenEvent", true);
                        FirebaseAnalytics.getInstance(firebaseEventHelper.context).logEvent("UpgradeDialogShownFromCameraScreenEvent", bundle);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                        throw null;
                    }
                }
                // The coroutine posts the new path into this LiveData. LiveData hands its latest
                // value to an observer once the activity is active, so observing after the launch
                // still delivers a path that was set before.
                final MutableLiveData<String> imagePathData = new MutableLiveData<>();
                BuildersKt.launch(viewModel.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> GetNewImagePathCoroutineKt.getNewImagePath(viewModel, imagePathData, continuation));
                imagePathData.observe(cameraActivity, new ImagePathObserver(cameraActivity));
                return;
            case 1:
                SavedFileOptionSheet optionSheet = (SavedFileOptionSheet) this.target;
                SavedFile savedFile = optionSheet.savedFile;
                // Option code 7 is sent for an image folder (type 2), and 2 for anything else,
                // including a null file.
                boolean isImageFolder = savedFile != null && savedFile.getFileType() == 2;
                optionSheet.getOnOptionSelected().invoke(optionSheet.savedFile, isImageFolder ? 7 : 2);
                optionSheet.dismiss();
                return;
            case 2:
                ImageCropActivity cropActivity = (ImageCropActivity) this.target;
                if (cropActivity.getViewModel().hasChosenImageOnly()) {
                    cropActivity.handleBackOrSave();
                    return;
                }
                // On the last image the crop screen moves on to editing; otherwise it advances to
                // the next image.
                CropAction action = cropActivity.isLastItem() ? CropAction.OPEN_IMAGE_EDIT_SCREEN : CropAction.MOVE_TO_NEXT_IMAGE;
                cropActivity.handleAction(action);
                return;
            case 3:
                ImageEditActivity editActivity = (ImageEditActivity) this.target;
                int currentItem = ((ViewPager2) editActivity.findCachedViewById(R.id.viewPager)).getCurrentItem();
                // On the first page there is nothing before it, so the click does nothing. The
                // jump back skips the smooth-scroll animation.
                if (currentItem > 0) {
                    ((ViewPager2) editActivity.findCachedViewById(R.id.viewPager)).setCurrentItem(currentItem - 1, false);
                    return;
                }
                return;
            default:
                AppLanguageActivity languageActivity = (AppLanguageActivity) this.target;
                languageActivity.finish();
                return;
        }
    }
}
