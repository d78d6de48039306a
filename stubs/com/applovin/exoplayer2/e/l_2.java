// Stand-in for AppLovin's shaded ExoPlayer ExtractorsFactory (com.applovin.exoplayer2.e.l_2); only named as a type.
package com.applovin.exoplayer2.e;

public interface l_2 {
}
