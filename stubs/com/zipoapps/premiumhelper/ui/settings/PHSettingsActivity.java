// Stand-in for the PremiumHelper SDK settings screen (com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity): started with the config as extras.
package com.zipoapps.premiumhelper.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

public class PHSettingsActivity extends AppCompatActivity {
    public static final int c = 0;
    public static final int DEFAULT_VALUE = 0;
}
