/*
 * Checks value equality of b_2.a_2 and how event objects pass their arguments to a b_2 listener. A
 * dynamic Proxy implements b_2 and logs each call as its method name with parameter simple names,
 * plus the arguments, so the log can tell apart overloads that share a name. Each test builds
 * events, invokes them on the proxy and compares the log. The log belongs to the test instance, so
 * it starts empty in every test.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.h.p_2
import com.applovin.exoplayer2.l.m_2
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    private val timeline = ba_2()
    private val period = p_2.a_2()

    /**
     * Every argument has a default, so each test changes one of realtimeMs, period or
     * totalBufferedMs and equality turns on that one value. The same timeline and period objects
     * fill both repeated positions.
     */
    private fun eventTime(realtimeMs: Long = 1000L, period: p_2.a_2? = this.period, totalBufferedMs: Long = 250L) =
        b_2.a_2(realtimeMs, timeline, 0, period, 500L, timeline, 0, period, 500L, totalBufferedMs)

    /** Each listener callback as "name(parameter types)" with its arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(b_2::class.java)) { _, method, args ->
        calls += "${method.name}(${method.parameterTypes.joinToString(",") { it.simpleName }})" to args.toList()
        null
    } as b_2

    @Test
    fun eventTimesAreEqualByValueAndEventsCarryThemToTheListener() {
        assertEquals(eventTime(), eventTime())
        assertEquals(eventTime().hashCode(), eventTime().hashCode())

        val time = eventTime()
        // The event passes its arguments on in a different order from its constructor: built as
        // (time, 40, 3), it calls a with (time, 3, 40).
        h0(time, 40L, 3).invoke(listener)
        assertEquals("a(a_2,int,long)" to listOf(time, 3, 40L), calls.single())
    }

    @Test
    fun eventTimesDifferInAnyField() {
        assertNotEquals(eventTime(), eventTime(realtimeMs = 1001L))
        // A null period is a valid value: two events with a null period still compare equal, but a
        // null period never equals a non-null one.
        assertNotEquals(eventTime(), eventTime(period = null))
        assertNotEquals(eventTime(), eventTime(totalBufferedMs = 0L))
        // Changing only totalBufferedMs, from 250 to 0, also changes the hash code.
        assertNotEquals(eventTime().hashCode(), eventTime(totalBufferedMs = 0L).hashCode())
        assertEquals(eventTime(period = null), eventTime(period = null))
        // Comparing with an object of an unrelated type returns false instead of throwing.
        assertNotEquals(eventTime(), Any())
    }

    @Test
    fun eachKindCallsItsOwnCallback() {
        val time = eventTime()
        val error = IllegalStateException("codec")
        val counters = e_2()
        val commands = an_2.a_2()
        // For h_2 the last argument picks the callback: 0 calls a and 1 calls b, both with the
        // same four arguments. The log keeps the order of the invoke calls.
        h_2(time, 8, 100L, 200L, 0).invoke(listener)
        h_2(time, 8, 100L, 200L, 1).invoke(listener)
        // For d0_2 and g0_2 the middle int chooses which overload gets the third argument, so the
        // same Exception goes to a from d0_2 but to b from g0_2.
        d0_2(time, 0, error).invoke(listener)
        d0_2(time, 1, counters).invoke(listener)
        g0_2(time, 0, error).invoke(listener)
        g0_2(time, 1, commands).invoke(listener)
        g0_2(time, 2, counters).invoke(listener)
        f0_2(time, 0).invoke(listener)

        assertEquals(
            listOf(
                "a(a_2,int,long,long)" to listOf(time, 8, 100L, 200L),
                "b(a_2,int,long,long)" to listOf(time, 8, 100L, 200L),
                "a(a_2,Exception)" to listOf(time, error),
                "a(a_2,e_2)" to listOf(time, counters),
                "b(a_2,Exception)" to listOf(time, error),
                "a(a_2,a_2)" to listOf(time, commands),
                "b(a_2,e_2)" to listOf(time, counters),
                "d(a_2)" to listOf(time),
            ),
            calls,
        )
    }

    @Test
    fun onEventsGetsThePlayerAndNeedsAnEventTimeForEachFlag() {
        val collector = a_2()
        val player = object : an_2 {}
        collector.eventTimes.put(1, eventTime())
        // The collector keeps an event time per flag. c_2 passes the player first and a b_3 built
        // from the flags second, and flag 1 has the entry put just before.
        c_2(collector, player).invoke(listener, m_2(1))
        assertSame(player, calls.single().second[0])
        assertEquals("a(an_2,b_3)", calls.single().first)

        // A flag with no event time recorded fails.
        assertThrows(NullPointerException::class.java) { c_2(collector, player).invoke(listener, m_2(1, 2)) }
    }
}
