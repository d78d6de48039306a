// Stand-in for the PremiumHelper SDK banner ad view (com.zipoapps.ads.PhShimmerBannerAdView): an empty frame, no ad is loaded.
package com.zipoapps.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhShimmerBannerAdView extends FrameLayout {

    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
