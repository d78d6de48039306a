// Stand-in for AppLovin's shaded ExoPlayer VideoRendererEventListener (com.applovin.exoplayer2.m.n_2) and its EventDispatcher (a_2).
package com.applovin.exoplayer2.m;

public interface n_2 {

    /** onVideoCodecError. */
    void a(Exception error);

    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.listener.a(error);
        }
    }
}
