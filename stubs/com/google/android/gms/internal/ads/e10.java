// Stand-in for a Google Mobile Ads SDK internal URL handler interface (com.google.android.gms.internal.ads.e10).
package com.google.android.gms.internal.ads;

public interface e10 {
    boolean b(String url);
}
