// Stand-in for AppLovin's shaded ExoPlayer MediaMetadata (com.applovin.exoplayer2.ac_2); only named as a type.
package com.applovin.exoplayer2;

public class ac_2 {
}
