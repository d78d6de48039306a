// Stand-in for a Yandex Mobile Ads SDK internal impression listener (com.yandex.mobile.ads.impl.oi0): c(target, data) reports an impression.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.common.AdImpressionData;

import java.util.ArrayList;
import java.util.List;

public class oi0 {
    public final List<AdImpressionData> impressions = new ArrayList<>();

    public static void c(oi0 target, AdImpressionData data) {
        target.impressions.add(data);
    }
}
