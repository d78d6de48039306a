// Stand-in for the Yandex Mobile Ads SDK's shaded ExoPlayer AnalyticsListener (com.yandex.mobile.ads.impl.x8_2) and its EventTime (a_2).
package com.yandex.mobile.ads.impl;

public interface x8_2 {

    final class a_2 {
    }

    void a(a_2 eventTime);

    void a(a_2 eventTime, ym_2 value);

    void a(a_2 eventTime, wq0 value);

    void a(a_2 eventTime, int count, long offsetMs, long lengthMs);
}
