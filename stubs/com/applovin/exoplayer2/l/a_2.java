// Stand-in for AppLovin's shaded ExoPlayer Assertions (com.applovin.exoplayer2.l.a_2): b(x) = checkNotNull(x).
package com.applovin.exoplayer2.l;

public final class a_2 {

    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
