// Stand-in for AppLovin's shaded ExoPlayer Format (com.applovin.exoplayer2.v_2); only named as a type.
package com.applovin.exoplayer2;

public class v_2 {
}
