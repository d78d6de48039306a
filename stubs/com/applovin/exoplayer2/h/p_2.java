// Stand-in for AppLovin's shaded ExoPlayer MediaSource (com.applovin.exoplayer2.h.p_2) and its MediaPeriodId (a_2); only named as types.
package com.applovin.exoplayer2.h;

public interface p_2 {

    class a_2 {
    }
}
