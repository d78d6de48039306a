/*
 * Routes a view click to one of eight actions chosen by an int code, on a target held only as
 * Object. The constructor stores both, and onClick casts the target to the type its branch
 * expects, so a code paired with the wrong object throws ClassCastException when clicked. Codes 0
 * to 6 each have a branch, and any other code dismisses a ConfirmDialog. The branches confirm a
 * dialog builder, close the camera or crop screen, delete an image, select an option, pick images
 * from the gallery, or open the add-image sheet, which sits behind a premium check.
 */
package ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.document.ExportHelper;
import app.dialogs.ImageAddOptionSheet;
import app.dialogs.ImageMoreOptionSheet;
import app.dialogs.ImageSelectSheet;
import app.documentpages.DocumentPagesViewModel;
import app.home.DocumentListFragment;
import app.premium.PremiumHelper;
import app.rating.ConfirmDialog;
import app.subscription.PremiumStatus;
import app.upgrade.PremiumLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 6 pick a case, and every other value, negative ones too, reaches the
     * default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the action's branch casts to.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Forwards to the builder's confirm callback, and does nothing when no callback is
                // set.
                DialogFactory.Builder builder = (DialogFactory.Builder) this.target;
                DialogButtonListener buttonListener = builder.buttonListener;
                if (buttonListener != null) {
                    buttonListener.onConfirm();
                    return;
                }
                return;
            case 1:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                cameraActivity.finish();
                return;
            case 2:
                ImageMoreOptionSheet imageMoreOptionSheet = (ImageMoreOptionSheet) this.target;
                ImageMoreOptionSheet.Listener listener = imageMoreOptionSheet.listener;
                // The delete callback is optional; the sheet is dismissed whether or not a listener is set.
                if (listener != null) {
                    listener.onDelete(imageMoreOptionSheet.image);
                }
                imageMoreOptionSheet.dismiss();
                return;
            case 3:
                ImageSelectSheet imageSelectSheet = (ImageSelectSheet) this.target;
                // Writes 1 to selectedImageId before handing the view to onOptionClicked, so the
                // value is in place when that method runs.
                imageSelectSheet.selectedImageId = 1;
                imageSelectSheet.onOptionClicked(view);
                return;
            case 4:
                DocumentPagesActivity documentPagesActivity = (DocumentPagesActivity) this.target;
                int pagesNoRequest = DocumentPagesActivity.NO_REQUEST;
                // Throws if the activity is null, before any view-model access.
                Intrinsics.checkNotNullParameter(documentPagesActivity, "this$0");
                DocumentPagesViewModel viewModel = documentPagesActivity.getViewModel();
                // updateImages runs before viewModel.images is counted below.
                viewModel.updateImages();
                boolean isPremium = PremiumStatus.isPremium();
                // Non-premium users get the upgrade dialog once 10 images are added.
                boolean limitReached = false;
                if (!isPremium) {
                    ArrayList<Image> images = viewModel.images;
                    // A null list counts as 0 images. With 10 or more images a non-premium user
                    // goes to the upgrade path, and with 9 the add sheet opens.
                    if ((images != null ? images.size() : 0) >= 10) {
                        limitReached = true;
                    }
                }
                if (limitReached) {
                    ExportHelper firebaseEventHelper = documentPagesActivity.getViewModel().exportHelper;
                    // An unset exportHelper throws UninitializedPropertyAccessException, so
                    // neither the event nor the upgrade screen happens.
                    if (firebaseEventHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("UpgradeDialogShownForAddImageEvent", true);
                    // The event name is also the bundle key, set to true.
                    FirebaseAnalytics.getInstance(firebaseEventHelper.context).logEvent("UpgradeDialogShownForAddImageEvent", bundle);
                    PremiumHelper.Companion.getInstance();
                    // Opens the premium screen tagged "premium-at-batch-image". The return keeps
                    // the add sheet from opening as well.
                    PremiumLauncher.Companion.start(documentPagesActivity, "premium-at-batch-image", -1);
                    return;
                }
                ImageAddOptionSheet imageAddOptionSheet = new ImageAddOptionSheet();
                // The sheet reports to the activity's addImageOptionsListener, set before the sheet is
                // shown with tag "image_add_option".
                imageAddOptionSheet.listener = documentPagesActivity.addImageOptionsListener;
                FragmentManager supportFragmentManager = documentPagesActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                imageAddOptionSheet.show(supportFragmentManager, "image_add_option");
                return;
            case 5:
                DocumentListFragment documentListFragment = (DocumentListFragment) this.target;
                // Code 5 starts the gallery picker on the list fragment.
                documentListFragment.pickImagesFromGallery();
                return;
            case 6:
                ImageCropActivity imageCropActivity = (ImageCropActivity) this.target;
                // Code 6 only closes the crop screen.
                imageCropActivity.finish();
                return;
            default:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // Unlike ActivityClickListener's default branch, no rating result is posted before
                // the dismiss.
                confirmDialog.dismiss();
                return;
        }
    }

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
