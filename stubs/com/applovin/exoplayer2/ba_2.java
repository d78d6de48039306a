// Stand-in for AppLovin's shaded ExoPlayer Timeline (com.applovin.exoplayer2.ba_2); only named as a type.
package com.applovin.exoplayer2;

public class ba_2 {
}
