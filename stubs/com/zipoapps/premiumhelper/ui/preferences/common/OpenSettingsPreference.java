// Stand-in for the PremiumHelper SDK "open settings" preference (com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference).
package com.zipoapps.premiumhelper.ui.preferences.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class OpenSettingsPreference extends Preference {
    /** Support e-mail. */
    public String O;
    /** VIP support e-mail. */
    public String P;
    /** Privacy disclosure URL. */
    public String Q;

    public OpenSettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
