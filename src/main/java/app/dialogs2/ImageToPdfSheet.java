/*
 * Bottom sheet that collects the settings for saving pages: a name, a quality level, a tab
 * choosing PDF or images, and an optional password. onCreateView inflates the binding, and
 * onViewCreated attaches the listener classes of this package; those write back into selectedTab
 * and isProtected and call clearNameError. When save is pressed, onSaveClicked checks the name and
 * hands the choices to the ImageToPdfListener. During export, the host calls updateProgress, which
 * swaps the form for a progress layout and shows the header again when the count completes.
 * Cancelling the sheet tells the listener through onDismiss.
 */
package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Document;
import com.velvirel.imagetopdf.models.ImageToPDFProgress;

import app.camera2.ScreenActionClickListener;
import app.config.FeatureFlags;
import app.databinding.SaveAsDialogBinding;
import app.dialogs.DialogShowListener;
import app.dialogs.ViewClickListener;
import app.document.ExportHelper;
import app.document.UriPrefs;
import app.navigation.ActivityNavigator;
import ui.listeners.ActivityClickListener;
import ui.listeners.QualityIconClickListener;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageToPdfSheet extends BottomSheetDialogFragment {
    /**
     * Built on first getValue from the fragment's context, so it must not be read before the
     * fragment is attached.
     */
    public final Lazy uriPrefs;
    /**
     * Lazily built like uriPrefs; the shown code never reads it.
     */
    public final Lazy exportHelper;
    /**
     * Maps view ids to views found under the root; filled by findCachedView and emptied in
     * onDestroyView.
     */
    public final LinkedHashMap viewCache;
    /**
     * Assigned in onCreateView; every later read throws an uninitialized-property error if it is
     * still null.
     */
    public SaveAsDialogBinding binding;
    /**
     * Default 3 until changed; passed unchanged as the quality argument of onSave.
     */
    public int quality;
    /**
     * 1 for the first tab and 2 for any other, as written by SheetTabListener; defaults to 1.
     */
    public int selectedTab;
    /**
     * Read once in onCreateView, so it must be set before the view is created to affect
     * saveAsImage.
     */
    public boolean isEditing;
    public static final int NONE = 0;
    /**
     * Set by SheetCheckListener; when true, onSaveClicked sends the password field's text,
     * otherwise null.
     */
    public boolean isProtected;
    /**
     * When non-null at onViewCreated, its title is copied into the name field.
     */
    public Document document;
    /**
     * May stay null; onSaveClicked and onCancel then do nothing beyond their UI work.
     */
    public ImageToPdfListener listener;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a recreated view would get stale views from the old hierarchy.
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SaveAsDialogBinding binding = this.binding;
        if (binding != null) {
            TextView nameField = binding.nameField;
            // Each edit clears any error left by an empty-name save.
            nameField.addTextChangedListener(new SheetNameWatcher(this));
            SaveAsDialogBinding current = this.binding;
            if (current != null) {
                current.showOutputButton.setOnClickListener(new ScreenActionClickListener(this, 3));
                current = this.binding;
                if (current != null) {
                    current.passwordSwitch.setOnClickListener(new ActivityClickListener(this, 4));
                    // The checked-change listener is attached only for premium users, so for
                    // others toggling the switch neither shows the password field nor sets
                    // isProtected.
                    if (this.isPremiumUser()) {
                        binding = this.binding;
                        if (binding != null) {
                            binding.passwordSwitch.setOnCheckedChangeListener(new SheetCheckListener(this));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }

                    // The four quality icons get their own click listeners; together with
                    // updateQualityIcons only one icon is shown as selected.
                    View child = this.findCachedView(R.id.lowIcon);
                    ((ImageView) child).setOnClickListener(new ViewClickListener(this, 2));
                    child = this.findCachedView(R.id.mediumIcon);
                    ((ImageView) child).setOnClickListener(new QualityIconClickListener(this, 2));
                    child = this.findCachedView(R.id.regularIcon);
                    ((ImageView) child).setOnClickListener(new QualityIconClickListener(this, 3));
                    child = this.findCachedView(R.id.maxIcon);
                    ((ImageView) child).setOnClickListener(new QualityIconClickListener(this, 4));
                    child = this.findCachedView(R.id.saveAsOptionTab);
                    ((TabLayout) child).addOnTabSelectedListener(new SheetTabListener(this));
                    // For premium users, performClick runs the max icon's listener as if tapped,
                    // preselecting it.
                    if (this.isPremiumUser()) {
                        child = this.findCachedView(R.id.maxIcon);
                        ((ImageView) child).performClick();
                    }

                    binding = this.binding;
                    if (binding != null) {
                        // Exposes this sheet to the layout's binding expressions, such as the save
                        // action.
                        binding.setModel(this);
                        // Prefills the name with the document's title when editing an existing
                        // document.
                        if ((this.document != null)) {
                            ViewDataBinding rootBinding = this.binding;
                            if (rootBinding != null) {
                                TextView titleField = ((TextInputEditText) rootBinding.getRoot().findViewById(R.id.nameField));
                                Document document = this.document;
                                titleField.setText(document.getTitle());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }

                        binding = this.binding;
                        if (binding != null) {
                            // The focus listener is attached before requestFocus so that the focus
                            // gained here already reaches it.
                            binding.nameField.setOnFocusChangeListener(new SheetFocusListener(this));
                            binding = this.binding;
                            if (binding != null) {
                                TextView nameInput = binding.nameField;
                                // Gaining focus triggers SheetFocusListener, which posts the
                                // keyboard handling.
                                nameInput.requestFocus();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Looks up a view by id under the fragment's root view and caches it.
     */
    public final View findCachedView(int id) {
        // Ids are boxed to Integer keys for the map lookup and store.
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A miss is looked up under the root and cached only when found; a null result is not
        // cached, so a later call tries again.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            // No root view yet, or the id is absent from it.
            view = null;
        }

        return view;
    }

    /**
     * Reading uriPrefs creates UriPrefs on first use, which needs an attached context; the answer
     * itself comes from FeatureFlags.isPremium().
     */
    public final boolean isPremiumUser() {
        UriPrefs prefs = (UriPrefs) this.uriPrefs.getValue();
        prefs.getClass();
        return FeatureFlags.isPremium();

    }

    /**
     * Marks selectedView's icon with the check drawable and the other three with the default
     * circle, matching by view id. Icons not found are skipped; selectedView must not be null.
     */
    public final void updateQualityIcons(View selectedView) {
        byte first = 0;
        ImageView[] views = new ImageView[4];
        views[first] = (ImageView) this.findCachedView(R.id.lowIcon);
        views[1] = (ImageView) this.findCachedView(R.id.mediumIcon);
        views[2] = (ImageView) this.findCachedView(R.id.regularIcon);
        views[3] = (ImageView) this.findCachedView(R.id.maxIcon);
        byte count = 4;

        for (int index = first; index < count; ++index) {
            ImageView icon = views[index];
            if (icon != null) {
                Context context;
                int res;
                if (icon.getId() == selectedView.getId()) {
                    context = this.requireContext();
                    res = R.drawable.done_rounded_24_primary_color;
                } else {
                    context = this.requireContext();
                    res = R.drawable.quality_default_circle;
                }
                icon.setImageDrawable(ContextCompat.getDrawable(context, res));
            }
        }

    }

    /**
     * Hides the keyboard first; any exception in that step is printed and ignored so the layout
     * switch below still runs.
     */
    public final void showProgress() {
        try {
            SaveAsDialogBinding binding = this.binding;
            if (binding != null) {
                View root = binding.getRoot();
                if (root != null) {
                    InputMethodManager imm = (InputMethodManager) this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SaveAsDialogBinding binding = this.binding;
        if (binding != null) {
            // Form and header are hidden and the progress layout is shown in their place.
            binding.saveAsPdfLayout.setVisibility(View.GONE);
            binding = this.binding;
            if (binding != null) {
               binding.saveAsHeader.setVisibility(View.GONE);
                binding = this.binding;
                if (binding != null) {
                    binding.progressLayout.setVisibility(View.VISIBLE);
                    // Both the fragment and its dialog are made non-cancelable, so back or an
                    // outside tap cannot close the sheet while progress is shown.
                    this.setCancelable(false);
                    Dialog dialog = this.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(false);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Null progress is ignored. Each call runs showProgress again, then sets the bar and a count
     * message; for example, 3 done of 12 gives 3 / 12 * 100 = 25.0 and the text "3/12".
     */
    public final void updateProgress(ImageToPDFProgress progress) {
        if (progress != null) {
            this.showProgress();
            float percent = (float) progress.getTotalDone() / (float) progress.getTotalToDone() * 100.0F;
            SaveAsDialogBinding binding = this.binding;
            if (binding != null) {
                binding.progressBar.setProgress(percent);
                binding = this.binding;
                if (binding != null) {
                    String message = progress.getTotalDone() + "/" + progress.getTotalToDone();
                    binding.progressMessage.setText(message);
                    // When done equals total (12 of 12), the progress layout is hidden and the
                    // header returns, while the form stays hidden.
                    if (progress.getTotalDone() == progress.getTotalToDone()) {
                        binding = this.binding;
                        if (binding != null) {
                            binding.saveAsPdfLayout.setVisibility(View.GONE);
                            binding = this.binding;
                            if (binding != null) {
                               binding.progressLayout.setVisibility(View.GONE);
                                binding = this.binding;
                                if (binding != null) {
                                    binding.saveAsHeader.setVisibility(View.VISIBLE);
                                    return;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Defaults are selectedTab 1 and quality 3. The lazies take providers whose invoke runs only
     * on first access.
     */
    public ImageToPdfSheet() {
        super();
        selectedTab = 1;
        this.quality = 3;
        this.viewCache = new LinkedHashMap();
        // Each provider builds its object only inside invoke(), so requireContext() and
        // requireActivity() are not called during construction.
        final class UriPrefsProvider extends Lambda implements Function0 {
            public UriPrefsProvider() {
                super(0);
            }

            @Override
            public UriPrefs invoke() {
                return new UriPrefs(ImageToPdfSheet.this.requireContext());
            }
        }

        final class ExportHelperProvider extends Lambda implements Function0 {
            public ExportHelperProvider() {
                super(0);
            }

           @Override
           public ExportHelper invoke() {
               return new ExportHelper(ImageToPdfSheet.this.requireContext());
           }
        }
        final class ActivityNavigatorFactory extends Lambda implements Function0 {
            public ActivityNavigatorFactory() {
                super(0);
            }
            @Override
            public ActivityNavigator invoke() {
                return new ActivityNavigator(ImageToPdfSheet.this.requireActivity());
            }
        };
        this.uriPrefs = LazyKt.lazy(new UriPrefsProvider());
        this.exportHelper = LazyKt.lazy(new ExportHelperProvider());
        // This lazy is created but not stored, so its factory never runs.
        LazyKt.lazy(new ActivityNavigatorFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is built in onCreateDialog to take effect.
        this.setStyle(STYLE_NORMAL, R.style.bottomSheetOverKeyboard);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the fragment's own context with no parent, ignoring the inflater and
        // container that are passed in.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.requireContext()), R.layout.image_to_pdf_dialog_layout, null, false);
        this.binding = (SaveAsDialogBinding) inflated;
        // Set before the root is returned so the layout sees the editing flag from the start.
        this.binding.setSaveAsImage(this.isEditing);
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding != null) {
            return rootBinding.getRoot();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass returns a BottomSheetDialog, and DialogShowListener runs when the dialog
        // is shown.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener());
        return dialog;

    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Runs when the user cancels the sheet, such as with back or an outside tap; with no
        // listener it does nothing.
        ImageToPdfListener listener = this.listener;
        if (listener != null) {
            listener.onDismiss();

            return;
        }
    }

    /**
     * Disabling the error and clearing its text removes the message under the name field; called
     * from SheetNameWatcher after each edit.
     */
    public final void clearNameError() {
        SaveAsDialogBinding binding = this.binding;
        if (binding != null) {
            binding.nameLayout.setErrorEnabled(false);
            binding = this.binding;
            if (binding != null) {
                binding.nameLayout.setError(null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }


    /**
     * The save buttons of the form (bound in SaveAsDialogBindingImpl). An empty name shows an
     * error on the name field. Otherwise the listener gets the tab (1 PDF, 2 images), the quality,
     * the name and, when the PDF is protected, the password.
     */
    public final void onSaveClicked() {
        SaveAsDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The name is trimmed, so input made only of spaces counts as empty and shows the error.
        String name = String.valueOf(binding.nameField.getText()).trim();
        if (name.length() == 0) {
            binding.nameLayout.setErrorEnabled(true);
            binding.nameLayout.setError("Please enter a name");
            return;
        }
        // The password is passed as typed and may be an empty string when the switch is on but the
        // field is blank.
        String password = this.isProtected ? String.valueOf(binding.passwordField.getText()) : null;
        ImageToPdfListener listener = this.listener;
        if (listener != null) {
            listener.onSave(this.selectedTab, this.quality, name, password);
        }
    }

    /**
     * Host callbacks. onSave receives the tab code 1 or 2, the quality, the trimmed name, and the
     * password or null.
     */
    public interface ImageToPdfListener {
        void onSave(int tab, int quality, String name, String password);

        void onShowOutput();

        void onDismiss();
    }
}
