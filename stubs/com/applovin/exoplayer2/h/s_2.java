// Stand-in for AppLovin's shaded ExoPlayer ProgressiveMediaExtractor (com.applovin.exoplayer2.h.s_2) and its Factory (a_2).
package com.applovin.exoplayer2.h;

public interface s_2 {

    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
