// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl.ft0) made from a yt and a gr0, and its factory (a_2).
package com.yandex.mobile.ads.impl;

public class ft0 {
    public final yt source;
    public final gr0 request;

    public ft0(yt source, gr0 request) {
        this.source = source;
        this.request = request;
    }

    public interface a_2 {
        ft0 a(gr0 request);
    }
}
