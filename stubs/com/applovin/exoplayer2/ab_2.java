// Stand-in for AppLovin's shaded ExoPlayer MediaItem (com.applovin.exoplayer2.ab_2); only named as a type.
package com.applovin.exoplayer2;

public class ab_2 {
}
