// Stand-in for AppLovin's shaded ExoPlayer AnalyticsCollector (com.applovin.exoplayer2.a.a_2): its event bodies call the AnalyticsListener (b_2).
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The listener interface b_2 and its EventTime b_2.a_2 are first-commit files beside this one, outside stubs/,
 * so they are reached by name: each body calls the b_2 method of that name whose parameters take the arguments.
 */
public class a_2 {
    /** Latest EventTime per event flag, handed to onEvents. */
    public final SparseArray<Object> eventTimes = new SparseArray<>();

    /** onEvents(player, new Events(flags, eventTimes)). */
    public static void M(a_2 collector, Object player, Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        try {
            Class<?> events = Class.forName("com.applovin.exoplayer2.a.b_2$b_3");
            Object value = events.getConstructor(com.applovin.exoplayer2.l.m_2.class, SparseArray.class)
                    .newInstance(flags, collector.eventTimes);
            call(listener, "a", player, value);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void h(Object eventTime, Object listener) {
        call(listener, "e", eventTime);
    }

    public static void q(Object eventTime, Object listener) {
        call(listener, "d", eventTime);
    }

    public static void o(Object eventTime, Exception error, Object listener) {
        call(listener, "a", eventTime, error);
    }

    public static void T(Object eventTime, Exception error, Object listener) {
        call(listener, "b", eventTime, error);
    }

    public static void s(Object eventTime, com.applovin.exoplayer2.c.e_2 counters, Object listener) {
        call(listener, "a", eventTime, counters);
    }

    public static void j0(Object eventTime, com.applovin.exoplayer2.c.e_2 counters, Object listener) {
        call(listener, "b", eventTime, counters);
    }

    public static void u(Object eventTime, com.applovin.exoplayer2.an_2.a_2 commands, Object listener) {
        call(listener, "a", eventTime, commands);
    }

    public static void C(Object eventTime, int droppedFrames, long elapsedMs, Object listener) {
        call(listener, "a", eventTime, droppedFrames, elapsedMs);
    }

    public static void D(Object eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, Object listener) {
        call(listener, "a", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    public static void a0(Object eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate, Object listener) {
        call(listener, "b", eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    public static void N(Object eventTime, com.applovin.exoplayer2.h.ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 trackSelections, Object listener) {
        call(listener, "a", eventTime, trackGroups, trackSelections);
    }

    private static void call(Object listener, String name, Object... args) {
        try {
            for (Method method : Class.forName("com.applovin.exoplayer2.a.b_2").getMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    method.invoke(listener, args);
                    return;
                }
            }
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("AnalyticsListener has no " + name + " for these arguments");
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            Object arg = args[i];
            if (type == int.class) {
                if (!(arg instanceof Integer)) return false;
            } else if (type == long.class) {
                if (!(arg instanceof Long)) return false;
            } else if (type.isPrimitive() || (arg != null && !type.isInstance(arg))) {
                return false;
            }
        }
        return true;
    }
}
