// Stand-in for the PremiumHelper SDK "rate us" dialog as the app calls it (app.rating.RateUsDialog).
package app.rating;

import androidx.fragment.app.DialogFragment;

public class RateUsDialog extends DialogFragment {
    /** Set once the user rated. */
    public boolean rated;
}
