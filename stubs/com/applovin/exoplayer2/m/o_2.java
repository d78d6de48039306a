// Stand-in for AppLovin's shaded ExoPlayer VideoSize (com.applovin.exoplayer2.m.o_2); only named as a type.
package com.applovin.exoplayer2.m;

public class o_2 {
}
