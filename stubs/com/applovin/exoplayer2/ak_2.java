// Stand-in for AppLovin's shaded ExoPlayer PlaybackException (com.applovin.exoplayer2.ak_2); only named as a type.
package com.applovin.exoplayer2;

public class ak_2 {
}
