// Stand-in for the PremiumHelper SDK rating dialog (com.zipoapps.premiumhelper.ui.rate.RateBarDialog).
package com.zipoapps.premiumhelper.ui.rate;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zipoapps.premiumhelper.PremiumHelper;

public class RateBarDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    /** Set once the user rated. */
    public boolean r0;

    /** Records the rating given and where it came from. */
    public void p0(int rating, String source) {
        Bundle bundle = new Bundle();
        bundle.putInt("rating", rating);
        bundle.putString("source", source);
        PremiumHelper.logEvent("Rate_us_rating", bundle);
    }
}
