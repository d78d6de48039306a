// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.bx0) and its listener (b_2).
package com.yandex.mobile.ads.impl;

public class bx0 {

    public interface b_2 {
        void a(bx0 item, int value);
    }
}
