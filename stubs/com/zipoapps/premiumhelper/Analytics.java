// Stand-in for the PremiumHelper SDK analytics (com.zipoapps.premiumhelper.Analytics): events are kept in memory.
package com.zipoapps.premiumhelper;

import android.os.Bundle;

public final class Analytics {

    public void logEvent(String name, Bundle... params) {
        PremiumHelper.logEvent(name, params.length > 0 ? params[0] : new Bundle());
    }

    public void logPurchaseStarted(String source, String offerId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("offer", offerId);
        PremiumHelper.logEvent("Purchase_started", bundle);
    }
}
