/*
 * Routes clicks from several screens through one listener: the constructor's type picks a switch
 * branch, and the target is cast to that branch's class, so type and target must be paired
 * correctly. The branches report an image action and dismiss a sheet, close the name dialog, start
 * edge detection for cropping, advance the edit pager, open the settings screen with support
 * addresses, show the privacy policy in a full-screen web dialog, or dismiss the rating dialog.
 * Types 0 to 5 each have their own branch, and any other value takes the default.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.settings.aboutApp.AboutAppActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;

import app.adapters.ImagePagerAdapter;
import app.camera2.DialogActionClickListener;
import app.crop.EdgePointsObserver;
import app.crop.FindEdgePointsCoroutine;
import app.dialogs2.NameDialog;
import app.pdf.AboutAppViews;
import app.pdf.AboutWebViewClient;
import app.phapi.PhApi;
import app.phsettings.SettingsConfig;
import app.crop.ImageCropViewModel;
import app.settings.SupportFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.MessageUtils;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Branch selector. Any value other than 0 to 5 reaches the default branch.
     */
    public final int type;
    /**
     * Cast in the chosen branch. A target of the wrong class throws ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0: {
                ImageActionSheet sheet = (ImageActionSheet) obj;
                // The action callback gets the image and code 1 before the sheet is dismissed.
                sheet.getActionCallback().invoke(sheet.image, 1);
                sheet.dismiss();
                return;
            }
            case 1: {
                NameDialog nameDialog = (NameDialog) obj;
                nameDialog.dismissIfShowing();
                return;
            }
            case 2: {
                ImageCropActivity activity = (ImageCropActivity) obj;
                ImagePagerAdapter adapter = activity.viewPagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
                // The image comes from the pager's current page. With no image at that position,
                // the click does nothing.
                Image image = adapter.getImage(((ViewPager2) activity.getCachedView(R.id.viewPager)).getCurrentItem());
                if (image != null) {
                    // Auto-crop images go straight to loadImageIntoCropper, which skips the manual
                    // edge search below.
                    if (image.isAutoCrop()) {
                        activity.loadImageIntoCropper(image);
                    } else {
                        ImagePagerAdapter currentAdapter = activity.viewPagerAdapter;
                        if (currentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                            throw null;
                        }
                        // The holder is looked up by the current page position. If none is found,
                        // the click does nothing.
                        ImagePagerAdapter.ImageViewHolder holder = currentAdapter.holders.get(((ViewPager2) activity.getCachedView(R.id.viewPager)).getCurrentItem());
                        if (holder != null) {
                            CropImageView cropImageView = holder.cropImageView;
                            Bitmap bitmap = cropImageView.getBitmap();
                            View rootView = holder.view;
                            // A missing bitmap hides the spinner and shows a message instead of
                            // starting the edge search.
                            if (bitmap != null) {
                                // The image matrix is read together with the bitmap, so the
                                // coroutine works from both as they are at click time.
                                Matrix imageMatrix = cropImageView.getImageView().getImageMatrix();
                                ((ProgressBar) rootView.findViewById(R.id.imageLoadingProgress)).setVisibility(View.VISIBLE);
                                // The spinner is made visible before the coroutine starts. The observer is registered on the same holder
                                // right after the launch.
                                ImageCropViewModel viewModel = activity.getViewModel();
                                // Each click creates a fresh LiveData that carries this search's
                                // result to its own observer. A second click starts a second
                                // search and a second observer.
                                MutableLiveData edgePoints = new MutableLiveData<>();
                                FindEdgePointsCoroutine findEdgePoints = new FindEdgePointsCoroutine(bitmap, imageMatrix, edgePoints, null);
                                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, findEdgePoints);
                                // With the activity as lifecycle owner, the observer is removed
                                // when the activity is destroyed. The observer gets the crop view,
                                // image, activity and holder so it can apply the result.
                                edgePoints.observe(activity, new EdgePointsObserver(cropImageView, image, activity, holder));
                            } else {
                                ((ProgressBar) rootView.findViewById(R.id.imageLoadingProgress)).setVisibility(View.GONE);
                                // The spinner is hidden before the message, so it does not keep
                                // spinning with no search running.
                                MessageUtils.showMessage(activity, "Failed to load image for cropping");
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                ImageEditActivity activity = (ImageEditActivity) obj;
                int currentItem = ((ViewPager2) activity.findCachedViewById(R.id.viewPager)).getCurrentItem();
                ImagePagerAdapter adapter = activity.viewPagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
                // setCurrentItem with false jumps to the next page without the scroll animation.
                if (currentItem < adapter.getItemCount()) {
                    ((ViewPager2) activity.findCachedViewById(R.id.viewPager)).setCurrentItem(currentItem + 1, false);
                }
                return;
            }
            case 4: {
                Fragment fragment = (SupportFragment) obj;
                int fragmentDefault = SupportFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null when the fragment is not attached. In that case the
                // click is ignored.
                Context context = fragment.getActivity();
                if (context != null) {
                    PhApi.Settings settingsApi = PhApi.getSettings();
                    String supportEmail = context.getString(R.string.ph_support_email);
                    Intrinsics.checkNotNullExpressionValue(supportEmail, "context.getString(R.string.ph_support_email)");
                    String supportEmailVip = context.getString(R.string.ph_support_email_vip);
                    Intrinsics.checkNotNullExpressionValue(supportEmailVip, "context.getString(R.string.ph_support_email_vip)");
                    // Only the two support addresses and one true flag near the end are set, and
                    // every other field is null. The config reaches the settings activity as
                    // intent extras through toBundle.
                    SettingsConfig config = new SettingsConfig(supportEmail, supportEmailVip, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, true, null);
                    settingsApi.getClass();
                    int settingsDefault = PHSettingsActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(context, PHSettingsActivity.class);
                    intent.putExtras(config.toBundle());
                    context.startActivity(intent);
                }
                return;
            }
            case 5: {
                AboutAppActivity activity = (AboutAppActivity) obj;
                // AboutAppViews holds the inflated views and the dialog. The same instance is
                // passed to the close-button listener and the web view client, so they all share
                // it.
                AboutAppViews aboutViews = new AboutAppViews(activity);
                View inflated = activity.getLayoutInflater()
                        .inflate(R.layout.info_through_web_view_layout, null, false);
                aboutViews.rootView = inflated;
                // Each view lookup is guarded, so if inflation yields null every field stays null
                // and each later setup step skips itself.
                aboutViews.webView = inflated != null ? (WebView) inflated.findViewById(R.id.info_view) : null;
                View rootForProgress = aboutViews.rootView;
                aboutViews.progressBar = rootForProgress != null ? (ProgressBar) rootForProgress.findViewById(R.id.progressBar) : null;
                View rootForHeader = aboutViews.rootView;
                aboutViews.headerText = rootForHeader != null ? (TextView) rootForHeader.findViewById(R.id.header_text) : null;
                View rootForClose = aboutViews.rootView;
                aboutViews.closeButton = rootForClose != null ? (ImageView) rootForClose.findViewById(R.id.close_button) : null;
                TextView headerText = aboutViews.headerText;
                if (headerText != null) {
                    headerText.setText(activity.getResources().getString(R.string.privacy_policy));
                }
                View closeButton = aboutViews.closeButton;
                if (closeButton != null) {
                    closeButton.setOnClickListener(new DialogActionClickListener(aboutViews, 1));
                }
                WebView webView = aboutViews.webView;
                if (webView != null) {
                    webView.setWebViewClient(new AboutWebViewClient(aboutViews));
                }
                View scrollingView = aboutViews.webView;
                if (scrollingView != null) {
                    scrollingView.setHorizontalScrollBarEnabled(true);
                }
                WebView loadingView = aboutViews.webView;
                if (loadingView != null) {
                    // The policy page is loaded from the app's bundled assets, not from the
                    // network.
                    loadingView.loadUrl("file:///android_asset/privacy_policy.html");
                }
                // The full-screen theme makes the dialog cover the whole screen, with the web view
                // layout as its only content.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                View dialogContent = aboutViews.rootView;
                builder.setView(dialogContent);
                (aboutViews.dialog = builder.create()).show();
                return;
            }
            default: {
                DialogFragment dialog = (RateBarDialog) obj;
                int dialogDefault = RateBarDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }

    public ButtonClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
