// Stand-in for AppLovin's shaded ExoPlayer Metadata (com.applovin.exoplayer2.g.a_2); only named as a type.
package com.applovin.exoplayer2.g;

public class a_2 {
}
