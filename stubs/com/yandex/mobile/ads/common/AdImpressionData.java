// Stand-in for the Yandex Mobile Ads SDK AdImpressionData (com.yandex.mobile.ads.common.AdImpressionData).
package com.yandex.mobile.ads.common;

public class AdImpressionData {
    public final String rawData;

    public AdImpressionData(String rawData) {
        this.rawData = rawData;
    }
}
