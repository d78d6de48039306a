// Stand-in for the Yandex Mobile Ads SDK's shaded ExoPlayer ListenerSet (com.yandex.mobile.ads.impl.r80) and its Event (a_2).
package com.yandex.mobile.ads.impl;

public class r80 {

    public interface a_2 {
        void invoke(Object listener);
    }
}
