package app.camera2;

import android.os.Bundle;
import android.view.View;

import androidx.activity.p_2;
import androidx.appcompat.app.w_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.t_2;
import androidx.preference.o_2;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler. Case 0 expects CameraActivity, 1 AboutAppViews, 2 SavedFileOptionSheet, 3
 * ImageCropActivity, 4 ImageEditActivity, and any other value RateBarDialog. A mismatched target
 * fails with ClassCastException.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public DialogActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean isFileType2 = false;
        switch (this.actionId) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                // Single-image mode sets pageLimit to 1. The single button takes the primary
                // colour and dot while batch goes white. NavigationClickListener case 0 is the
                // batch-mode mirror with pageLimit 2. pageLimit and styling are set before
                // onCaptureModeChanged runs.
                cameraActivity.getViewModel().pageLimit = 1;
                AppCompatTextView appCompatTextView = (AppCompatTextView) cameraActivity._$_findCachedViewById(R.id.singleImageButton);
                Object lock = v0.a_2.a;
                appCompatTextView.setTextColor(v0.a_2.d_2.a(cameraActivity, R.color.colorPrimary));
                ((AppCompatTextView) cameraActivity._$_findCachedViewById(R.id.batchImageButton)).setTextColor(v0.a_2.d_2.a(cameraActivity, R.color.white));
                ((AppCompatTextView) cameraActivity._$_findCachedViewById(R.id.singleImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, v0.a_2.c_2.b(cameraActivity, R.drawable.dot_primary_color), null, null);
                ((AppCompatTextView) cameraActivity._$_findCachedViewById(R.id.batchImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, v0.a_2.c_2.b(cameraActivity, R.drawable.dot_white), null, null);
                cameraActivity.onCaptureModeChanged();
                return;
            case 1:
                AboutAppViews views = (AboutAppViews) this.target;
                Intrinsics.checkNotNullParameter(views, "this$0");
                // Dismisses only a dialog that exists and is showing. In every other state the
                // click does nothing.
                w_2 dialog = views.dialog;
                if (dialog != null) {
                    boolean isShowing = false;
                    if (dialog != null && dialog.isShowing()) {
                        isShowing = true;
                    }
                    if (isShowing) {
                        w_2 shownDialog = views.dialog;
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
                SavedFileOptionSheet this$0 = (SavedFileOptionSheet) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SavedFile savedFile = this$0.savedFile;
                if (savedFile != null && savedFile.getFileType() == 2) {
                    isFileType2 = true;
                }
                // Option code 9 for file type 2, else 8. A null savedFile counts as not type 2.
                this$0.getOnOptionSelected().invoke(this$0.savedFile, isFileType2 ? 9 : 8);
                this$0.p0();
                return;
            case 3:
                ImageCropActivity this$02 = (ImageCropActivity) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The reset warning appears only when there are unsaved changes. With none, the
                // click does nothing. dialogHelper must be initialised by then, or this throws.
                if (this$02.getViewModel().hasChanges) {
                    DialogHelper dialogHelper = this$02.dialogHelper;
                    if (dialogHelper != null) {
                        String string = this$02.getString(R.string.reset_warning_message);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_warning_message)");
                        DialogHelper.Listener resetListener = this$02.resetListener;
                        String string2 = this$02.getString(R.string.reset);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.reset)");
                        String string3 = this$02.getString(R.string.cancel);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
                        DialogHelper.showWarningDialog$default(dialogHelper, string, resetListener, string2, string3, 4);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                    throw null;
                }
                return;
            case 4:
                ImageEditActivity this$03 = (ImageEditActivity) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.finish();
                return;
            default:
                RateBarDialog this$04 = (RateBarDialog) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Positive rating path. The coroutine runs on the fragment manager's lifecycle
                // scope with the rate_source flag, which is false when there are no arguments. The
                // result is recorded as "positive" and the event is logged. r0 is set before i0 is
                // called.
                t_2 fragmentManager = this$04.X();
                Bundle bundle = this$04.i;
                boolean fromRateSource = bundle != null ? bundle.getBoolean("rate_source", false) : false;
                p_2.C(o_2.o(fragmentManager), null, new j0_2(fragmentManager, null, fromRateSource), 3);
                PremiumHelperHolder.Companion.getClass();
                PremiumHelperHolder.Companion.getInstance().rateHelper.setRateResult("positive");
                this$04.p0(5, "rate");
                PremiumHelperHolder.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                this$04.r0 = true;
                this$04.i0();
                return;
        }
    }
}
