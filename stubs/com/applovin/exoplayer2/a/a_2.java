// Stand-in for AppLovin's shaded ExoPlayer AnalyticsCollector (com.applovin.exoplayer2.a.a_2): its event bodies call the AnalyticsListener (b_2).
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

/**
 * Each static body hands its arguments to the one b_2 callback of its event; b_2 and its EventTime b_2.a_2 are
 * the first-commit files beside this one.
 */
public class a_2 {
    /** Latest EventTime per event flag, handed to onEvents. */
    public final SparseArray<b_2.a_2> eventTimes = new SparseArray<>();

    /** onEvents(player, new Events(flags, eventTimes)). */
    public static void M(a_2 collector, com.applovin.exoplayer2.an_2 player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
        listener.a(player, new b_2.b_3(flags, collector.eventTimes));
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
        listener.e(eventTime);
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.d(eventTime);
    }

    public static void o(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.a(eventTime, error);
    }

    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.b(eventTime, error);
    }

    public static void s(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.a(eventTime, counters);
    }

    public static void j0(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.b(eventTime, counters);
    }

    public static void u(b_2.a_2 eventTime, com.applovin.exoplayer2.an_2.a_2 commands, b_2 listener) {
        listener.a(eventTime, commands);
    }

    /** onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs). */
    public static void C(b_2.a_2 eventTime, int droppedFrames, long elapsedMs, b_2 listener) {
        listener.a(eventTime, droppedFrames, elapsedMs);
    }

    public static void D(b_2.a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, b_2 listener) {
        listener.a(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    public static void a0(b_2.a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate, b_2 listener) {
        listener.b(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    public static void N(b_2.a_2 eventTime, com.applovin.exoplayer2.h.ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 trackSelections, b_2 listener) {
        listener.a(eventTime, trackGroups, trackSelections);
    }
}
