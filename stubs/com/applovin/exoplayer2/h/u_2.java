// Stand-in for AppLovin's shaded ExoPlayer BundledExtractorsAdapter (com.applovin.exoplayer2.h.u_2); a_2.b(factory) makes one.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public final class u_2 implements s_2 {
    public final l_2 extractorsFactory;

    public u_2(l_2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public static final class a_2 {

        public static s_2 b(l_2 extractorsFactory) {
            return new u_2(extractorsFactory);
        }
    }
}
