/*
 * Shared click handler for camera, sheet, crop, edit, page-setting and rating screens, in which
 * actionId picks the branch and the class that target is cast to. Id 0 toggles the torch, and ids
 * 1 to 3 pass sheet choices to their listeners and dismiss the sheets. Id 4 steps to the next crop
 * page, 5 warps the current edit image by its stored crop polygon, filters it and writes a JPEG,
 * and 6 opens the page size dialog. Any other id records a positive rating. Several branches throw
 * the named property-access exception when a late-set field such as viewPagerAdapter or
 * dialogHelper has not been assigned.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.scanner.ScanHelperKt;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity;
import com.theartofdev.edmodo.cropper.Polygon;
import com.zipoapps.premiumhelper.util.j0_2;
import app.util.AppUtils;

import java.io.File;
import java.util.UUID;

import app.adapters.ImagePagerAdapter;
import app.billing.FeatureFlags;
import app.dialogs2.ImageToPdfSheet;
import app.dialogs.ImageActionSheet;
import app.dialogs.ImageAddOptionSheet;
import app.helpers.DialogHelper;
import app.document.BitmapSaver;
import app.premium.PremiumHelperHolder;
import app.rating.RateUsDialog;
import app.upgrade.UpgradeScreen;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public ScreenActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only case 5 uses this flag; it becomes true for a non-null, non-empty crop area string.
        boolean hasCropArea = false;
        switch (this.actionId) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                Camera cameraController = cameraActivity.camera;
                CameraInfo cameraInfo;
                Boolean hasFlashUnit;
                // With no camera or no camera info, hasFlashUnit stays null and areEqual below
                // treats it as not true, so the torch is left alone.
                if (cameraController != null && (cameraInfo = cameraController.getCameraInfo()) != null) {
                    hasFlashUnit = cameraInfo.hasFlashUnit();
                } else {
                    hasFlashUnit = null;
                }
                if (Intrinsics.areEqual(hasFlashUnit, Boolean.TRUE)) {
                    // The torch state is flipped first so the camera control and the button styling
                    // use the same value.
                    cameraActivity.getViewModel().isTorchOn = !cameraActivity.getViewModel().isTorchOn;
                    boolean torchOn = cameraActivity.getViewModel().isTorchOn;
                    Camera cameraController2 = cameraActivity.camera;
                    if (cameraController2 != null) {
                        CameraControl cameraControl = cameraController2.getCameraControl();
                        if (cameraControl != null) {
                            // If the control is missing, only the stored state and the button
                            // styling change.
                            cameraControl.enableTorch(torchOn);
                        }
                    }
                    AppCompatTextView flashButton = (AppCompatTextView) cameraActivity.findCachedView(R.id.flashButton);
                    // The on state uses the primary-colour dot and text and the off state uses
                    // white, the same pairing as the capture-mode buttons.
                    int drawableId = torchOn ? R.drawable.dot_primary_color : R.drawable.dot_white;
                    flashButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cameraActivity, drawableId), null, null);
                    ((AppCompatTextView) cameraActivity.findCachedView(R.id.flashButton)).setTextColor(ContextCompat.getColor(cameraActivity, torchOn ? R.color.colorPrimary : R.color.white));
                    return;
                }
                return;
            case 1:
                ImageAddOptionSheet addOptionSheet = (ImageAddOptionSheet) this.target;
                ImageAddOptionSheet.Listener addListener = addOptionSheet.listener;
                if (addListener != null) {
                    addListener.onCaptureImage();
                }
                // dismiss runs whether or not a listener is set.
                addOptionSheet.dismiss();
                return;
            case 2:
                ImageActionSheet actionSheet = (ImageActionSheet) this.target;
                Image image = actionSheet.image;
                // onApply fires only when both the image and the listener are set. dismiss runs in
                // every case.
                if (image != null) {
                    ImageActionSheet.Listener actionListener = actionSheet.listener;
                    if (actionListener != null) {
                        actionListener.onApply(image, actionSheet.selectedOption, actionSheet.applyToAll);
                    }
                }
                actionSheet.dismiss();
                return;
            case 3:
                ImageToPdfSheet pdfSheet = (ImageToPdfSheet) this.target;
                // Here dismiss runs before the callback, unlike the other sheets, which call their
                // listener first.
                pdfSheet.dismiss();
                ImageToPdfSheet.ImageToPdfListener imageToPdfListener = pdfSheet.listener;
                if (imageToPdfListener != null) {
                    imageToPdfListener.onShowOutput();
                    return;
                }
                return;
            case 4:
                ImageCropActivity cropActivity = (ImageCropActivity) this.target;
                // The position is read before the adapter checks, so the warning or the advance
                // refers to the page that was showing when tapped.
                int currentItem = ((ViewPager2) cropActivity.getCachedView(R.id.viewPager)).getCurrentItem();
                ImagePagerAdapter imagePagerAdapter = cropActivity.viewPagerAdapter;
                if (imagePagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                } else if (imagePagerAdapter.getItemCount() <= 1) {
                    return;
                } else {
                    ImagePagerAdapter imagePagerAdapter2 = cropActivity.viewPagerAdapter;
                    if (imagePagerAdapter2 != null) {
                        Image image2 = imagePagerAdapter2.getImage(currentItem);
                        if (image2 != null) {
                            // An image that changed but has not been cropped blocks the move and
                            // shows a warning; dialogListener decides what happens if the user
                            // goes on.
                            if (cropActivity.getViewModel().isImageUpdated(image2) && !image2.isCropped()) {
                                DialogHelper dialogHelper = cropActivity.dialogHelper;
                                if (dialogHelper != null) {
                                    String warning = cropActivity.getString(R.string.crop_before_next_image_warning);
                                    dialogHelper.showWarningDialog(warning, cropActivity.dialogListener, null, null);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                                throw null;
                            }
                            // Otherwise the activity moves the pager forward. A null image at the
                            // current position is skipped with no action.
                            cropActivity.advancePage();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
            case 5:
                ImageEditActivity editActivity = (ImageEditActivity) this.target;
                ImagePagerAdapter imagePagerAdapter3 = editActivity.viewPagerAdapter;
                if (imagePagerAdapter3 != null) {
                    // The holder is looked up by the pager's current position; if none is stored
                    // for it or there is no current image, nothing happens.
                    ImagePagerAdapter.ImageViewHolder imageViewHolder = imagePagerAdapter3.holders.get(((ViewPager2) editActivity.findCachedViewById(R.id.viewPager)).getCurrentItem());
                    Image image3 = editActivity.getCurrentImage();
                    if (imageViewHolder != null && image3 != null) {
                        BitmapSaver bitmapSaver = new BitmapSaver(editActivity);
                        Uri fromFile = Uri.fromFile(new File(image3.getPath()));
                        // The image path becomes a file Uri and is decoded with a requested size
                        // of 512 by 512; checkNotNull below throws if decoding returns null.
                        Bitmap bitmap = bitmapSaver.decodeSampledBitmap(fromFile, 512, 512);
                        String cropArea = image3.getCropArea();
                        if (cropArea != null && cropArea.length() != 0) {
                            hasCropArea = true;
                        }
                        if (hasCropArea) {
                            Polygon polygon = AppUtils.polygonFromJson(cropArea);
                            // The output size takes the longer of each pair of opposite edges. For
                            // example, top 400 and bottom 380 give a width of 400, and left 600
                            // and right 620 give a height of 620. The int casts drop any fraction.
                            float width = Math.max(polygon.bottomWidth(), polygon.topWidth());
                            float height = Math.max(polygon.leftHeight(), polygon.rightHeight());
                            Bitmap dstBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNull(bitmap);
                            ScanHelperKt.getWarpedImage(bitmap, dstBitmap, polygon, width, height);
                            // The filter reads and writes the same bitmap, so the warped pixels
                            // are replaced in place.
                            ScanHelperKt.getTestFilter(dstBitmap, dstBitmap);
                            File externalFilesDir = editActivity.getExternalFilesDir(null);
                            UUID randomUUID = UUID.randomUUID();
                            // A random UUID file name in the app's external files directory means
                            // each click writes a new file rather than overwriting an earlier one.
                            String outputPath = externalFilesDir + "/" + randomUUID + ".jpg";
                            // The bitmap is saved at quality 100 and the path is only logged; it
                            // is not attached to the image or shown.
                            new BitmapSaver(editActivity).saveBitmap(dstBitmap, outputPath, 100);
                            Log.e("ImageEditActivity", "testFilter: savedAs : ".concat(outputPath));
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            case 6:
                final PageSettingActivity this$07 = (PageSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // The page size dialog opens for every user; non-premium users also get the
                // upgrade screen launched right after it.
                this$07.showPageSizeDialog();
                if (!FeatureFlags.isPremium()) {
                    PremiumHelperHolder.Companion.getClass();
                    PremiumHelperHolder.Companion.getInstance();
                    UpgradeScreen.Companion.getClass();
                    UpgradeScreen.Companion.show(this$07, "page-options-header", -1);
                    return;
                }
                return;
            default:
                // Same positive rating path as the default branch of DialogActionClickListener,
                // but here the source flag comes from a string argument rather than a boolean.
                RateUsDialog this$08 = (RateUsDialog) this.target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Bundle bundle = this$08.getArguments();
                // True only when the argument is exactly "relaunch"; missing arguments or a
                // missing key give null, which areEqual treats as not equal.
                boolean fromRelaunch = Intrinsics.areEqual(bundle != null ? bundle.getString("arg_rate_source", null) : null, "relaunch");
                FragmentActivity fragmentManager = this$08.requireActivity();
                // The coroutine runs on the host activity's lifecycle scope, so it is not bound to
                // the dialog that is dismissed below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentManager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new j0_2(fragmentManager, null, fromRelaunch));
                PremiumHelperHolder.Companion.getClass();
                PremiumHelperHolder.Companion.getInstance().rateHelper.setRateResult("positive");
                PremiumHelperHolder.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                // The positive result and event are recorded, and rated is set before dismiss is
                // called.
                this$08.rated = true;
                this$08.dismiss();
                return;
        }
    }
}
