// Stand-in for AppLovin's shaded ExoPlayer TrackSelectionArray (com.applovin.exoplayer2.j.h_2); only named as a type.
package com.applovin.exoplayer2.j;

public class h_2 {
}
