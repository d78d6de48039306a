// Stand-in for AppLovin's shaded ExoPlayer DecoderReuseEvaluation (com.applovin.exoplayer2.c.h_2); only named as a type.
package com.applovin.exoplayer2.c;

public class h_2 {
}
