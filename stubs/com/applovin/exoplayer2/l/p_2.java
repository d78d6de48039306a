// Stand-in for AppLovin's shaded ExoPlayer ListenerSet (com.applovin.exoplayer2.l.p_2): Event (a_2) and IterationFinishedEvent (b_2).
package com.applovin.exoplayer2.l;

public final class p_2 {

    public interface a_2<T> {
        void invoke(T listener);
    }

    public interface b_2<T> {
        void invoke(T listener, m_2 flags);
    }
}
