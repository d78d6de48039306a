// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.ac_2): a_2.e(target, value) hands a string to its listener.
package com.yandex.mobile.ads.impl;

import java.util.ArrayList;
import java.util.List;

public class ac_2 {

    public static class a_2 {
        public final List<String> received = new ArrayList<>();

        public static void e(a_2 target, String value) {
            target.received.add(value);
        }
    }
}
