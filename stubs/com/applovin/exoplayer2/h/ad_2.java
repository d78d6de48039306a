// Stand-in for AppLovin's shaded ExoPlayer TrackGroupArray (com.applovin.exoplayer2.h.ad_2); only named as a type.
package com.applovin.exoplayer2.h;

public class ad_2 {
}
