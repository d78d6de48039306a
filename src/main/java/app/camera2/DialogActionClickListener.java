/*
 * Shared click handler in which the constructor-supplied actionId picks a branch and the type that
 * target is cast to, so each id must be paired with a matching target or the cast throws
 * ClassCastException. Ids 0 to 4 switch the camera to single-image capture, dismiss an about-app
 * dialog if it is showing, forward a saved-file option to the sheet's callback, ask before
 * resetting an edited crop, and close the image edit screen. Every other id runs the positive
 * rating path.
 */
package app.camera2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.models.SavedFile;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;
import com.zipoapps.premiumhelper.util.j0_2;

import app.dialogs.SavedFileOptionSheet;
import app.helpers.DialogHelper;
import app.premium.PremiumHelperHolder;
import app.pdf.AboutAppViews;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Receiver for the chosen branch; it is held as Object and cast inside onClick.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; every value outside 0 to 4 reaches the default branch.
     */
    public final int actionId;

    public DialogActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean isImageFolder = false;
        // isImageFolder is only used by case 2.
        switch (this.actionId) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                // Single-image mode sets imageSelectionMode to 1. The single button takes the
                // primary colour and dot while batch goes white. NavigationClickListener case 0 is
                // the batch-mode mirror with imageSelectionMode 2. The mode and styling are set
                // before onCaptureModeChanged runs.
                cameraActivity.getViewModel().imageSelectionMode = 1;
                AppCompatTextView singleButton = (AppCompatTextView) cameraActivity.findCachedView(R.id.singleImageButton);
                singleButton.setTextColor(ContextCompat.getColor(cameraActivity, R.color.colorPrimary));
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.batchImageButton)).setTextColor(ContextCompat.getColor(cameraActivity, R.color.white));
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.singleImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cameraActivity, R.drawable.dot_primary_color), null, null);
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.batchImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cameraActivity, R.drawable.dot_white), null, null);
                cameraActivity.onCaptureModeChanged();
                return;
            case 1:
                AboutAppViews views = (AboutAppViews) this.target;
                AlertDialog dialog = views.dialog;
                // Dismiss is only called when the dialog exists and is showing; a null or hidden
                // dialog makes the click a no-op.
                if (dialog != null) {
                    boolean isShowing = false;
                    if (dialog != null && dialog.isShowing()) {
                        isShowing = true;
                    }
                    if (isShowing) {
                        AlertDialog shownDialog = views.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                SavedFileOptionSheet optionSheet = (SavedFileOptionSheet) this.target;
                SavedFile savedFile = optionSheet.savedFile;
                // A saved file of type 2 is treated as an image folder; a null file or any other
                // type counts as not a folder.
                if (savedFile != null && savedFile.getFileType() == 2) {
                    isImageFolder = true;
                }
                // The sheet's callback gets option code 9 for an image folder and 8 otherwise, and
                // the sheet is dismissed after the callback returns.
                optionSheet.getOnOptionSelected().invoke(optionSheet.savedFile, isImageFolder ? 9 : 8);
                optionSheet.dismiss();
                return;
            case 3:
                ImageCropActivity cropActivity = (ImageCropActivity) this.target;
                // Without edits there is nothing to reset, so the click does nothing and no dialog
                // appears.
                if (cropActivity.getViewModel().hasImageEdited) {
                    DialogHelper dialogHelper = cropActivity.dialogHelper;
                    if (dialogHelper != null) {
                        String message = cropActivity.getString(R.string.reset_warning_message);
                        DialogHelper.DialogListener resetListener = cropActivity.resetListener;
                        String positiveText = cropActivity.getString(R.string.reset);
                        String negativeText = cropActivity.getString(R.string.cancel);
                        // The reset itself happens only if the user confirms through
                        // resetListener; this branch only shows the warning.
                        dialogHelper.showWarningDialog(message, resetListener, positiveText, negativeText);
                        return;
                    }
                    // If dialogHelper was never assigned, this branch throws the property-access
                    // exception named after the field.
                    Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                    throw null;
                }
                return;
            case 4:
                ImageEditActivity editActivity = (ImageEditActivity) this.target;
                // Closes the edit screen straight away, with no dialog or check first.
                editActivity.finish();
                return;
            default:
                RateBarDialog this$04 = (RateBarDialog) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Positive rating path. The coroutine runs on the fragment manager's lifecycle
                // scope with the rate_source flag, which is false when there are no arguments. The
                // result is recorded as "positive" and the event is logged. r0 is set before dismiss
                // is called.
                FragmentActivity fragmentManager = this$04.requireActivity();
                Bundle bundle = this$04.getArguments();
                // Missing arguments or a missing key both give false.
                boolean fromRateSource = bundle != null ? bundle.getBoolean("rate_source", false) : false;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentManager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new j0_2(fragmentManager, null, fromRateSource));
                PremiumHelperHolder.Companion.getClass();
                PremiumHelperHolder.Companion.getInstance().rateHelper.setRateResult("positive");
                this$04.p0(5, "rate");
                // The rate result and analytics event go through the shared PremiumHelperHolder
                // instance, so they are recorded independently of the dialog that is dismissed
                // right after.
                PremiumHelperHolder.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                this$04.r0 = true;
                this$04.dismiss();
                return;
        }
    }
}
