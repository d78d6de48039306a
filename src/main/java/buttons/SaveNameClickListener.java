/*
 * Checks the name typed into the rename dialog when its save button is clicked, and hands a valid
 * name to the dialog's listener.
 */
package buttons;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvirel.imagetopdf.R;

import app.dialogs2.NameDialog;

/**
 * Save of the rename dialog: an empty name shows an error on the field; any other name
 * goes to the dialog's listener and the dialog closes.
 */
public final class SaveNameClickListener implements View.OnClickListener {
    public final NameDialog nameDialog;

    public SaveNameClickListener(NameDialog nameDialog) {
        this.nameDialog = nameDialog;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = nameDialog.dialogView;
        CharSequence text = ((TextInputEditText) dialogView.findViewById(R.id.documentNameField)).getText();
        // Surrounding spaces are trimmed, so a name of only spaces counts as empty, and "  Scan "
        // is passed on as "Scan". A null field text also counts as empty.
        String name = text != null ? text.toString().trim() : "";
        if (name.isEmpty()) {
            TextInputLayout layout = dialogView.findViewById(R.id.nameInputLayout);
            // The error stays on the field and the dialog stays open for another try.
            layout.setErrorEnabled(true);
            layout.setError("Name can not be empty");
            return;
        }
        // The listener is called first; only then does the dialog close, if it is still showing.
        nameDialog.listener.onNameSelected(name);
        nameDialog.dismissIfShowing();
    }
}
