// Stand-in for the Yandex Mobile Ads SDK's shaded ExoPlayer download helper (com.yandex.mobile.ads.exo.offline.c_2): b(target, item, value) records the update.
package com.yandex.mobile.ads.exo.offline;

import com.yandex.mobile.ads.impl.bx0;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    public final Map<bx0, Integer> updates = new LinkedHashMap<>();

    public static void b(c_2 target, bx0 item, int value) {
        target.updates.put(item, value);
    }
}
