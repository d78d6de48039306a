// Stand-in for the Yandex Mobile Ads SDK's shaded ExoPlayer AnalyticsCollector event bodies (com.yandex.mobile.ads.impl.kn_2).
package com.yandex.mobile.ads.impl;

public class kn_2 {

    public static void b0(x8_2.a_2 eventTime, x8_2 listener) {
        listener.a(eventTime);
    }

    public static void e0(x8_2.a_2 eventTime, ym_2 value, x8_2 listener) {
        listener.a(eventTime, value);
    }

    public static void H(x8_2.a_2 eventTime, wq0 value, x8_2 listener) {
        listener.a(eventTime, value);
    }

    public static void z(x8_2.a_2 eventTime, int count, long offsetMs, long lengthMs, x8_2 listener) {
        listener.a(eventTime, count, offsetMs, lengthMs);
    }
}
