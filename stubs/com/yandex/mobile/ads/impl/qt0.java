// Stand-in for a Yandex Mobile Ads SDK internal load listener (com.yandex.mobile.ads.impl.qt0): b(target, error) reports a failed load.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.common.AdError;

import java.util.ArrayList;
import java.util.List;

public class qt0 {
    public final List<AdError> errors = new ArrayList<>();

    public static void b(qt0 target, AdError error) {
        target.errors.add(error);
    }
}
