// Stand-in for AppLovin's shaded ExoPlayer DecoderCounters (com.applovin.exoplayer2.c.e_2); only named as a type.
package com.applovin.exoplayer2.c;

public class e_2 {
}
