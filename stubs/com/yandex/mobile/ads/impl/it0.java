// Stand-in for a Yandex Mobile Ads SDK internal factory (com.yandex.mobile.ads.impl.it0): a_2.b(source, request) makes an ft0.
package com.yandex.mobile.ads.impl;

public class it0 {

    public static final class a_2 {

        public static ft0 b(yt source, gr0 request) {
            return new ft0(source, request);
        }
    }
}
