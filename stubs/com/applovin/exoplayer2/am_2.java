// Stand-in for AppLovin's shaded ExoPlayer PlaybackParameters (com.applovin.exoplayer2.am_2); only named as a type.
package com.applovin.exoplayer2;

public class am_2 {
}
