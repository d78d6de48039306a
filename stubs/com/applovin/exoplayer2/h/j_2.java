// Stand-in for AppLovin's shaded ExoPlayer LoadEventInfo (com.applovin.exoplayer2.h.j_2); only named as a type.
package com.applovin.exoplayer2.h;

public class j_2 {
}
