// Stand-in for AppLovin's shaded ExoPlayer MediaLoadData (com.applovin.exoplayer2.h.m_2); only named as a type.
package com.applovin.exoplayer2.h;

public class m_2 {
}
