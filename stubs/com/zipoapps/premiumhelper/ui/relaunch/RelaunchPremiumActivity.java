// Stand-in for the PremiumHelper SDK relaunch paywall screen (com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity).
package com.zipoapps.premiumhelper.ui.relaunch;

import androidx.appcompat.app.AppCompatActivity;

import app.premiumcore.PremiumHelperHolder;
import app.premiumcore.PurchaseOffer;

public class RelaunchPremiumActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public PurchaseOffer offer;
    public PremiumHelperHolder premiumHelper;
    public String source;
}
