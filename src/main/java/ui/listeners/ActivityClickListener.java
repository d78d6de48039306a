/*
 * Handles the second set of clicks with the same scheme as ActionClickListener. An int code
 * chooses the branch, the target is cast to that branch's type, and codes outside 0 to 6 fall
 * through to the ConfirmDialog branch. The branches cancel a dialog builder, advance the camera,
 * pick an image, dismiss the select sheet, gate the password switch behind premium, start a page
 * export, step the crop pager back one page, and post a negative rating. The export branch starts
 * a coroutine job and then observes a LiveData that the job fills.
 */
package ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.document.ExportHelper;
import app.camera.SaveAsPagesReadyObserver;
import app.databinding.SaveAsDialogBinding;
import app.dialogs.ImageAddOptionSheet;
import app.dialogs.ImageSelectSheet;
import app.documentpages.ExportPagesJob;
import app.documentpages.DocumentPagesViewModel;
import app.dialogs2.ImageToPdfSheet;
import app.premium.PremiumHelper;
import app.rating.ConfirmDialog;
import app.upgrade.PremiumLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DialogFactory.Builder builder = (DialogFactory.Builder) this.target;
                DialogButtonListener buttonListener = builder.buttonListener;
                if (buttonListener != null) {
                    // The cancel counterpart of ActionClickListener's confirm branch. A null
                    // callback does nothing.
                    buttonListener.onCancel();
                    return;
                }
                return;
            case 1:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                cameraActivity.proceedToNextStep();
                return;
            case 2:
                ImageAddOptionSheet imageAddOptionSheet = (ImageAddOptionSheet) this.target;
                // The listener is optional, but the sheet is dismissed either way.
                ImageAddOptionSheet.Listener listener = imageAddOptionSheet.listener;
                if (listener != null) {
                    listener.onPickImage();
                }
                imageAddOptionSheet.dismiss();
                return;
            case 3:
                // Cast to ImageSelectSheet but held as its BottomSheetDialogFragment base, since
                // only dismiss is needed.
                BottomSheetDialogFragment sheet = (ImageSelectSheet) this.target;
                sheet.dismiss();
                return;
            case 4:
                ImageToPdfSheet imageToPdfSheet = (ImageToPdfSheet) this.target;
                int none = ImageToPdfSheet.NONE;
                Intrinsics.checkNotNullParameter(imageToPdfSheet, "this$0");
                // Premium users get no reaction here, so the switch keeps whatever state the click
                // gave it.
                if (!imageToPdfSheet.isPremiumUser()) {
                    SaveAsDialogBinding binding = imageToPdfSheet.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Forces the switch back off so a non-premium user cannot leave password
                    // protection enabled.
                    binding.passwordSwitch.setChecked(false);
                    // Logs the upgrade event through the context of the helper that getValue
                    // returns.
                    ExportHelper eventHelper = (ExportHelper) imageToPdfSheet.exportHelper.getValue();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("UpgradeDialogShownForPasswordEvent", true);
                    FirebaseAnalytics.getInstance(eventHelper.context).logEvent("UpgradeDialogShownForPasswordEvent", bundle);
                    // When getActivity() returns null no upgrade screen opens, but the switch reset and the
                    // event still happen.
                    FragmentActivity activity = imageToPdfSheet.getActivity();
                    if (activity != null) {
                        PremiumHelper.Companion.getInstance();
                        PremiumLauncher.Companion.start(activity, "premium-at-password", -1);
                    }
                }
                return;
            case 5:
                DocumentPagesActivity documentPagesActivity = (DocumentPagesActivity) this.target;
                DocumentPagesViewModel viewModel = documentPagesActivity.getViewModel();
                // Holds the export result. The activity observes it after the job is launched, and
                // a value the job has already posted still reaches the observer once it becomes
                // active.
                MutableLiveData saved = new MutableLiveData<>();
                // An empty ObjectRef that is shared with the job.
                ObjectRef ref = new ObjectRef();
                // Cleared before launch so that a cancel flag left from an earlier export does not
                // affect this one.
                viewModel.exportCancelled = false;
                ExportPagesJob job = new ExportPagesJob(viewModel, ref, saved, null);
                // Launches the job on the view model's scope with no extra context and default
                // start, so it is scheduled at once.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                // The observer is bound to the activity's lifecycle and is removed when the
                // activity is destroyed.
                saved.observe(documentPagesActivity, new SaveAsPagesReadyObserver(documentPagesActivity));
                return;
            case 6:
                ImageCropActivity imageCropActivity = (ImageCropActivity) this.target;
                // Steps back one page without animation. For example, page 3 goes to 2, and on
                // page 0 nothing happens.
                int position = ((ViewPager2) imageCropActivity.getCachedView(R.id.viewPager)).getCurrentItem();
                if (position > 0) {
                    ((ViewPager2) imageCropActivity.getCachedView(R.id.viewPager)).setCurrentItem(position - 1, false);
                    return;
                }
                return;
            default:
                // Any code other than 0 to 6 lands here.
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // Posts "negative" as the rating result before the dialog is dismissed.
                PremiumHelper.Companion.getInstance().rateResult.post("negative");
                confirmDialog.dismiss();
                return;
        }
    }

    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
