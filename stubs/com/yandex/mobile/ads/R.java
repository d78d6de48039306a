// Stand-in for the Yandex Mobile Ads SDK resource ids (com.yandex.mobile.ads.R); save_overlay_view is androidx.transition's id.
package com.yandex.mobile.ads;

public final class R {

    public static final class id {
        public static final int save_overlay_view = androidx.transition.R.id.save_overlay_view;
    }
}
