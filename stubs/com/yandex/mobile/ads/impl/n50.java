// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.n50): c(target, value) hands a string to its listener.
package com.yandex.mobile.ads.impl;

import java.util.ArrayList;
import java.util.List;

public class n50 {
    public final List<String> received = new ArrayList<>();

    public static void c(n50 target, String value) {
        target.received.add(value);
    }
}
