// Stand-in for AppLovin's shaded ExoPlayer Player (com.applovin.exoplayer2.an_2), its Commands (a_2) and PositionInfo (e_2); only named as types.
package com.applovin.exoplayer2;

public interface an_2 {

    class a_2 {
    }

    class e_2 {
    }
}
