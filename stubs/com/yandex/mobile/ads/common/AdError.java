// Stand-in for the Yandex Mobile Ads SDK AdError (com.yandex.mobile.ads.common.AdError).
package com.yandex.mobile.ads.common;

public class AdError {
    public final String description;

    public AdError(String description) {
        this.description = description;
    }
}
