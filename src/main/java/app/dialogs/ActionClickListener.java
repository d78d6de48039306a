/*
 * Dispatches one click handler per target type: the int type chosen at construction picks a switch
 * branch, and the Object target is cast to the class that branch expects, so a mismatched pair
 * fails with ClassCastException on the first click. The branches cancel the PDF password sheet,
 * check a typed page number, toggle the image filter panel, update premium screen state, start a
 * purchase, or close a start screen. Types 0 to 4 each have their own branch, and every other
 * value takes the default one.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import app.adapters.ImagePagerAdapter;
import app.dialogs2.PageNumberDialog;
import app.scan.ImageFilterSheet;
import app.navigation.FragmentNavigator;
import app.premium.PremiumClickListener;
import app.premium.PremiumViewModel;
import app.premium.PremiumViewState;
import app.premiumcore.PremiumHelperHolder;
import app.premiumcore.PurchaseOffer;
import app.purchase.PurchaseCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector, read once per click. Values 0 to 4 are explicit cases, and any other value,
     * negative included, reaches the default branch.
     */
    public final int type;
    /**
     * Object the branch acts on. Its runtime class must match the one that the type's branch casts
     * to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = target;
        switch (type) {
            case 0: {
                PdfPasswordPromptSheet sheet = (PdfPasswordPromptSheet) obj;
                PdfPasswordPromptSheet.Listener listener = sheet.listener;
                if (listener != null) {
                    // The listener is optional. The sheet is dismissed either way.
                    listener.onCancelled();
                }
                // dismiss() does not trigger the sheet's onCancel, so onCancelled runs only once
                // on this path.
                sheet.dismiss();
                return;
            }
            case 1: {
                PageNumberDialog pageNumberDialog = (PageNumberDialog) obj;
                View dialogView = pageNumberDialog.dialogView;
                // Reading dialogView before it has been set throws
                // UninitializedPropertyAccessException instead of going on with null.
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null", which then fails to
                // parse and gets the error message.
                String text = String.valueOf(((TextInputEditText) dialogView.findViewById(R.id.pageNumberField)).getText());
                boolean isEmpty = text.length() == 0;
                Context context = pageNumberDialog.context;
                if (!isEmpty) {
                    try {
                        // Non-numeric text, or a value beyond the int range, throws
                        // NumberFormatException, which is caught below.
                        int pageNumber = Integer.parseInt(text);
                        // The field is 1-based and the listener gets a 0-based index. With
                        // pageCount 5, entering 3 calls onPageSelected(2), while 0 or 6 shows the
                        // invalid page message.
                        if (1 <= pageNumber && pageNumber <= pageNumberDialog.pageCount) {
                            pageNumberDialog.hideKeyboard();
                            pageNumberDialog.listener.onPageSelected(pageNumber - 1);
                            pageNumberDialog.dismissIfShowing();
                            return;
                        }
                        String message = context.getString(R.string.invalid_page_number_msg);
                        pageNumberDialog.showError(message);
                        return;
                    } catch (Exception e) {
                        // Falls through to the invalid page number message below
                    }
                }
                // Reached for empty text and for text that failed to parse. The out-of-range case
                // returns above with the same message.
                String message = context.getString(R.string.invalid_page_number_msg);
                pageNumberDialog.showError(message);
                return;
            }
            case 2: {
                ImageEditActivity activity = (ImageEditActivity) obj;
                // The current ViewPager2 page picks the image. Nothing happens if the adapter
                // returns no image for that position.
                int currentItem = ((ViewPager2) activity.findCachedViewById(R.id.viewPager)).getCurrentItem();
                if (currentItem >= 0) {
                    ImagePagerAdapter adapter = activity.viewPagerAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                        throw null;
                    }
                    Image image = adapter.getImage(currentItem);
                    if (image != null) {
                        FragmentNavigator navigator = activity.getNavigator();
                        ImageFilterSheet.Listener filterListener = activity.filterOptionListener;
                        Fragment fragment = navigator.getCurrentFragment();
                        // Toggles the filter panel: closes it when it is already shown
                        if (fragment != null && Intrinsics.areEqual(fragment.getTag(), "FILTER_OPTION_FRAGMENT")) {
                            FragmentManager fragmentManager = navigator.fragmentManager;
                            // With no fragment manager, the panel is left open.
                            if (fragmentManager != null) {
                                fragmentManager.popBackStack();
                            }
                        } else {
                            // Otherwise a new filter sheet gets the image as a Serializable and
                            // its page position as arguments, plus the activity's filter listener.
                            // It is shown under the same tag that the toggle check looks for.
                            ImageFilterSheet filterSheet = new ImageFilterSheet();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serialized_image", image);
                            bundle.putInt("image_position", currentItem);
                            filterSheet.setArguments(bundle);
                            filterSheet.listener = filterListener;
                            navigator.showFragment(filterSheet, true, true, "FILTER_OPTION_FRAGMENT");
                        }
                    }
                }
                return;
            }
            case 3: {
                PremiumClickListener premiumView = (PremiumClickListener) obj;
                Intrinsics.checkNotNullParameter(premiumView, "this$0");
                PremiumViewModel viewModel = premiumView.viewModel;
                // The state is not edited in place. copyWithDefaults builds a new state from the
                // current one with true as its first new value, and setState stores it.
                viewModel.setState(PremiumViewState.copyWithDefaults(viewModel.state, true, 0, 0, null, null, 30));
                return;
            }
            case 4: {
                RelaunchPremiumActivity activity = (RelaunchPremiumActivity) obj;
                int activityDefault = RelaunchPremiumActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PurchaseOffer offer = activity.offer;
                // Without a loaded offer, the click does nothing, so no purchase is logged or
                // started.
                if (offer != null) {
                    PremiumHelperHolder premiumHelper = activity.premiumHelper;
                    if (premiumHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("premiumHelper");
                        throw null;
                    }
                    String source = activity.source;
                    if (source == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("source");
                        throw null;
                    }
                    // The purchase start is logged with the screen's source and the offer id
                    // before the purchase coroutine is launched.
                    premiumHelper.analytics.logPurchaseStarted(source, offer.offerId);
                    // Launched in the activity's lifecycle scope, so the coroutine is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseCoroutine(activity, null));
                }
                return;
            }
            default: {
                StartLikeProActivity activity = (StartLikeProActivity) obj;
                int activityDefault = StartLikeProActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.closeScreen();
                return;
            }
        }
    }

    /**
     * Target comes first, then the type that selects its branch.
     */
    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
