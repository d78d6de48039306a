// Stand-in for AppLovin's shaded ExoPlayer DrmSessionEventListener (com.applovin.exoplayer2.d.g_2) and its EventDispatcher (a_2).
package com.applovin.exoplayer2.d;

import com.applovin.exoplayer2.h.p_2;

public interface g_2 {

    /** onDrmKeysLoaded. */
    void a(int windowIndex, p_2.a_2 mediaPeriodId);

    /** onDrmKeysRemoved. */
    void b(int windowIndex, p_2.a_2 mediaPeriodId);

    final class a_2 {
        public final int windowIndex;
        public final p_2.a_2 mediaPeriodId;

        public a_2(int windowIndex, p_2.a_2 mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public static void c(a_2 dispatcher, g_2 listener) {
            listener.a(dispatcher.windowIndex, dispatcher.mediaPeriodId);
        }

        public static void f(a_2 dispatcher, g_2 listener) {
            listener.b(dispatcher.windowIndex, dispatcher.mediaPeriodId);
        }
    }
}
