// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.e40): o(listeners, ad) tells each video ad listener (a_2).
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public class e40 {

    public interface a_2 {
        void a(VideoAd videoAd);
    }

    public static void o(Set<?> listeners, VideoAd videoAd) {
        for (Object listener : listeners) {
            if (listener instanceof a_2) {
                ((a_2) listener).a(videoAd);
            }
        }
    }
}
