// Stand-in for the PremiumHelper SDK rate helper (com.zipoapps.premiumhelper.ui.rate.RateHelper): the result is recorded.
package com.zipoapps.premiumhelper.ui.rate;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class RateHelper {

    public void setRateResult(String result) {
        PremiumHelper.setRateResult(result);
    }
}
