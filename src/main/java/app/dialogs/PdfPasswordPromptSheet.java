/*
 * Bottom sheet that asks for a PDF's password. Continue goes to PasswordClickListener and cancel
 * goes to ActionClickListener type 0. The password field is focused on creation, so that the
 * posted focus runnable can handle the keyboard. Both cancel paths, the cancel button and
 * cancelling the dialog, call the optional listener's onCancelled.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.imagetopdf.R;

import java.util.LinkedHashMap;

import app.handlers.PasswordClickListener;

public final class PdfPasswordPromptSheet extends BottomSheetDialogFragment {
    public Uri pdfUri;
    public Listener listener;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public interface Listener {
        void onCancelled();
        void onPasswordEntered(Uri uri, String password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.bottomSheetOverKeyboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.pdf_password_prompt_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((Button) findCachedView(R.id.continueButton)).setOnClickListener(new PasswordClickListener(this));
        ((Button) findCachedView(R.id.cancelButton)).setOnClickListener(new ActionClickListener(this, 0));
        ((TextInputEditText) findCachedView(R.id.passwordField)).setOnFocusChangeListener(new PasswordFocusListener(this));
        ((TextInputEditText) findCachedView(R.id.passwordField)).requestFocus();
    }

    // Looks a view up in the fragment's root view once and caches it by id
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            // A miss is not cached, so a later call made once the view exists looks it up again.
            // Callers get null when there is no root view or no view with that id.
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the old hierarchy would be stale after the view is destroyed.
        viewCache.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(new DialogShowListener());
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // onCancel runs for back presses or taps outside the sheet, not for dismiss(). That is why
        // the cancel button notifies the listener itself.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
