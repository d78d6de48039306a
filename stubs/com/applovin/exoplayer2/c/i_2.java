// Stand-in for AppLovin's shaded ExoPlayer DecoderOutputBuffer (com.applovin.exoplayer2.c.i_2) and its Owner (a_2).
package com.applovin.exoplayer2.c;

public abstract class i_2 {

    public interface a_2<S extends i_2> {
        void releaseOutputBuffer(S buffer);
    }
}
