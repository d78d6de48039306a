// Stand-in for AppLovin's shaded ExoPlayer SimpleSubtitleDecoder (com.applovin.exoplayer2.i.d_2): a(buffer) takes a released buffer back.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public void a(k_2 buffer) {
        availableOutputBuffers.add(buffer);
    }
}
