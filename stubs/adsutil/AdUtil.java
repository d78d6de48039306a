// Stand-in for the Google Mobile Ads SDK internal util that pings ad URLs (adsutil.AdUtil): pings are recorded, none is sent.
package adsutil;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
    public static final AdHelper helper = new AdHelper();
    /** Pinged URLs, in order. */
    public static final List<String> pings = new ArrayList<>();

    public static void handle(Context context, String path, String url) {
        pings.add(url);
    }
}
