// Stand-in for AppLovin's shaded ExoPlayer BinarySearchSeeker (com.applovin.exoplayer2.e.a_2) and its SeekTimestampConverter (d_2).
package com.applovin.exoplayer2.e;

public class a_2 {

    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
