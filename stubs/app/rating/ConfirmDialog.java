// Stand-in for the PremiumHelper SDK rating confirm dialog as the app calls it (app.rating.ConfirmDialog).
package app.rating;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {
    public static final int ARG_DISTRIBUTION_NUMBER = 0;
}
