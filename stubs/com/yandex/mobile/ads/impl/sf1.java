// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.sf1): a_2.j(target, value) hands a ym_2 to its listener.
package com.yandex.mobile.ads.impl;

import java.util.ArrayList;
import java.util.List;

public class sf1 {

    public static class a_2 {
        public final List<ym_2> received = new ArrayList<>();

        public static void j(a_2 target, ym_2 value) {
            target.received.add(value);
        }
    }
}
