/*
 * Handles clicks for four unrelated screens, choosing the action by kind and casting target to the
 * matching type, so each kind must be paired with the right target or the cast throws
 * ClassCastException. Kind 0 toggles the image effect panel in the image editor or, when the
 * enrich feature is off, opens a premium offer. Kind 1 closes the gallery screen, and kind 2
 * builds and shows the theme picker for the support screen. Any other kind calls into
 * StartLikeProActivity. Each click does all of its work at once and keeps no state besides the two
 * final fields.
 */
package imageedit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import config.AppConfig;
import app.dialogs2.ThemeDialog;
import app.document.PageSettingsStore;
import imageeffect.ImageEffectFragment;
import app.navigation.ActivityNavigator;
import app.navigation.FragmentNavigator;
import offering.PremiumOfferLauncher;
import premium.PremiumHelperHolder;
import app.settings.SupportFragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ImageEditClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases and every other value falls
     * to default.
     */
    public final int kind;
    /**
     * Cast on every click and never checked in advance, so a wrong pairing with kind fails only
     * when the view is tapped.
     */
    public final Object target;
    
    public ImageEditClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                // Any kind other than 0, 1 or 2 lands here.
                final StartLikeProActivity startLikeProActivity = (StartLikeProActivity)this.target;
                final int startLikeProFlag = StartLikeProActivity.d;
                // Throws when target is null, before any call is made on it.
                Intrinsics.checkNotNullParameter(startLikeProActivity, "this$0");
                startLikeProActivity.h();
                return;
            }
            case 2: {
                final SupportFragment supportFragment = (SupportFragment)this.target;
                // The lazy holder returns the same dialog object on every click, but its view and
                // AlertDialog are rebuilt below each time.
                final ThemeDialog themeDialog = (ThemeDialog)supportFragment.themeDialogLazy.getValue();
                final PageSettingsStore settingsHelper = supportFragment.getViewModel().settingsHelper;
                // settingsHelper must be assigned in the view model before this button can be
                // tapped, otherwise the click throws.
                if (settingsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsHelper");
                    throw null;
                }
                // When the key is absent this reads 1, so the light option is selected. A stored
                // 5, for example, matches no branch and leaves every radio button unchecked.
                final int themeMode = settingsHelper.preferences.getInt("app_theme", 1);
                final Context context = themeDialog.context;
                // Inflated with no parent and stored on the dialog, so the branches below and the
                // builder all read the same view.
                final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.app_theme_dialog, null, false);
                themeDialog.dialogView = dialogLayout;
                ((RadioGroup)dialogLayout.findViewById(R.id.appThemeOptions)).setOnCheckedChangeListener(themeDialog.radioListener);
                View themeButton = null;
                // Pre-select the radio button of the stored theme (1 light, 2 dark, 3 system default)
                selectTheme: {
                    View themeView;
                    if (themeMode == 1) {
                        themeView = themeDialog.dialogView;
                        if (themeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                            throw null;
                        }
                        themeButton = themeView.findViewById(R.id.appThemeLight);
                    }
                    else if (themeMode == 2) {
                        themeView = themeDialog.dialogView;
                        if (themeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                            throw null;
                        }
                        themeButton = themeView.findViewById(R.id.appThemeDark);
                    }
                    else {
                        if (themeMode != 3) {
                            // Unknown modes skip setChecked, which would otherwise be called on a
                            // null view.
                            break selectTheme;
                        }
                        final View systemThemeView = themeDialog.dialogView;
                        if (systemThemeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                            throw null;
                        }
                        themeButton = systemThemeView.findViewById(R.id.appThemeSystemDefault);
                    }
                    ((RadioButton)themeButton).setChecked(true);
                }
                final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                final View dialogView = themeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                dialogBuilder.setView(dialogView);
                // Replaces whatever dialog an earlier click stored, so the field always refers to
                // the latest picker.
                themeDialog.dialog = dialogBuilder.create();
                if (!themeDialog.dialog.isShowing()) {
                    final Dialog dialog = themeDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            }
            case 1: {
                final ImageGalleryActivity imageGalleryActivity = (ImageGalleryActivity)this.target;
                // Finishing goes through the navigator's activity; an unassigned navigator makes
                // the click throw instead.
                final ActivityNavigator activityNavigator = imageGalleryActivity.activityNavigator;
                if (activityNavigator != null) {
                    activityNavigator.activity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
            case 0: {
                final ImageEditActivity imageEditActivity = (ImageEditActivity)this.target;
                // When the enrich feature is off, the tap opens the premium offer with a fixed
                // source tag instead of the panel.
                if (AppConfig.isEnrichEnabled()) {
                    final FragmentNavigator navigator = imageEditActivity.getNavigator();
                    final Image image = imageEditActivity.getCurrentImage();
                    final ImageEffectFragment.Listener effectListener = imageEditActivity.listener;
                    final Fragment currentFragment = navigator.getCurrentFragment();
                    // A second tap while the effect panel is open closes it
                    if (currentFragment != null && Intrinsics.areEqual(currentFragment.getTag(), "IMAGE_EFFECT_FRAGMENT")) {
                        final FragmentManager fragmentManager = navigator.fragmentManager;
                        if (fragmentManager != null) {
                            // Pops the panel's back stack entry; with a null fragment manager the
                            // tap does nothing.
                            fragmentManager.popBackStack();
                        }
                    }
                    else {
                        final ImageEffectFragment effectFragment = new ImageEffectFragment();
                        final Bundle bundle = new Bundle();
                        // Without a current image the panel still opens, just with no
                        // serialized_image argument.
                        if (image != null) {
                            bundle.putSerializable("serialized_image", image);
                        }
                        effectFragment.setArguments(bundle);
                        // The activity's listener is set as a field on the fragment rather than
                        // placed in the bundle.
                        effectFragment.listener = effectListener;
                        // This tag is what the check above looks for on the next tap.
                        navigator.showFragment(effectFragment, true, true, "IMAGE_EFFECT_FRAGMENT");
                    }
                }
                else {
                    PremiumHelperHolder.Companion.getClass();
                    PremiumHelperHolder.Companion.getInstance();
                    PremiumOfferLauncher.Companion.getClass();
                    PremiumOfferLauncher.Companion.show(imageEditActivity, "image-edit-enrich-tool", -1);
                }
                return;
            }
        }
    }
}
