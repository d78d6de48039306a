/*
 * Declares a callback interface in which every method but one takes an a_2 value first, followed
 * by overloads told apart only by parameter types and order. Nested a_2 is an immutable ten-field
 * value with field-by-field equality, and nested b_3 copies chosen a_2 entries from a SparseArray
 * into its own array, under keys read from its flags argument.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public interface b_2 {

    /**
     * Immutable record: a long, then two groups of ba_2, int, p_2.a_2 and long, then a final long;
     * every field is final and set once in the constructor.
     */
    public final class a_2 {

        public final long a;
        public final ba_2 b;
        public final int c;
        public final com.applovin.exoplayer2.h.p_2.a_2 d;
        public final long e;
        public final ba_2 f;
        public final int g;
        public final com.applovin.exoplayer2.h.p_2.a_2 h;
        public final long i;
        public final long j;

        public a_2(long a, ba_2 b, int c,
            com.applovin.exoplayer2.h.p_2.a_2 d, long e,
            ba_2 f, int g,
            com.applovin.exoplayer2.h.p_2.a_2 h, long i,
            long j)
        {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
            this.j = j;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity short-cut first, then an exact class check; since a_2 is final, getClass
            // and instanceof would agree here.
            if (this == obj) {
                return true;
            }

            if (obj == null || a_2.class != obj.getClass()) {
                return false;
            }

            a_2 eventTime = (a_2) obj;

            // Primitive fields are compared before the object fields, so a primitive mismatch ends
            // the check before any Objects.equal call.
            return a == eventTime.a
                && c == eventTime.c
                && e == eventTime.e
                && g == eventTime.g
                && i == eventTime.i
                && j == eventTime.j
                && Objects.equal(b, eventTime.b)
                && Objects.equal(d, eventTime.d)
                && Objects.equal(f, eventTime.f)
                && Objects.equal(h, eventTime.h);
        }

        @Override
        public int hashCode() {
            // Mixes the same ten fields that equals compares, in declaration order.
            return Objects.hashCode(
                a, b, c, d,
                e, f, g, h,
                i, j
            );
        }

    }

    @Deprecated
    void a(a_2 eventTime);
    void a(a_2 eventTime, float f);
    void a(a_2 eventTime, int i);
    void a(a_2 eventTime, int i, int i2);
    @Deprecated
    void a(a_2 eventTime, int i, int i2, int i3, float f);
    void a(a_2 eventTime, int i, long j);
    void a(a_2 eventTime, int i, long j, long j2);
    @Deprecated
    void a(a_2 eventTime, int i, e_2 decoderCounters);
    @Deprecated
    void a(a_2 eventTime, int i, v_2 format);
    @Deprecated
    void a(a_2 eventTime, int i, String str, long j);
    void a(a_2 eventTime, long j);
    /**
     * Differs from a(a_2, int, long) only in the order of long and int, so the argument types at a
     * call site choose which one runs.
     */
    void a(a_2 eventTime, long j, int i);
    void a(a_2 eventTime, ab_2 value, int i);
    void a(a_2 eventTime, ac_2 value);
    void a(a_2 eventTime, ak_2 value);
    void a(a_2 eventTime, am_2 value);
    void a(a_2 eventTime, an_2.a_2 value);
    void a(a_2 eventTime, an_2.e_2 first, an_2.e_2 second, int i);
    void a(a_2 eventTime, e_2 decoderCounters);
    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 value);
    void a(a_2 eventTime, ad_2 first, com.applovin.exoplayer2.j.h_2 second);
    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 first, com.applovin.exoplayer2.h.m_2 second);
    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 first, com.applovin.exoplayer2.h.m_2 second,
        IOException iOException, boolean z);
    void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 value);
    void a(a_2 eventTime, com.applovin.exoplayer2.m.o_2 value);
    @Deprecated
    void a(a_2 eventTime, v_2 format);
    void a(a_2 eventTime, v_2 format, com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation);
    void a(a_2 eventTime, Exception exception);
    void a(a_2 eventTime, Object obj, long j);
    void a(a_2 eventTime, String str);
    @Deprecated
    void a(a_2 eventTime, String str, long j);
    void a(a_2 eventTime, String str, long j, long j2);
    void a(a_2 eventTime, boolean z);
    @Deprecated
    void a(a_2 eventTime, boolean z, int i);
    /**
     * The only callback that takes no a_2; it receives an an_2 and a b_3 instead.
     */
    void a(an_2 player, b_3 events);
    @Deprecated
    void b(a_2 eventTime);
    void b(a_2 eventTime, int i);
    void b(a_2 eventTime, int i, long j, long j2);
    @Deprecated
    void b(a_2 eventTime, int i, e_2 decoderCounters);
    void b(a_2 eventTime, e_2 decoderCounters);
    void b(a_2 eventTime, com.applovin.exoplayer2.h.j_2 first, com.applovin.exoplayer2.h.m_2 second);
    @Deprecated
    void b(a_2 eventTime, v_2 format);
    void b(a_2 eventTime, v_2 format, com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation);
    void b(a_2 eventTime, Exception exception);
    void b(a_2 eventTime, String str);
    @Deprecated
    void b(a_2 eventTime, String str, long j);
    void b(a_2 eventTime, String str, long j, long j2);
    void b(a_2 eventTime, boolean z);
    void b(a_2 eventTime, boolean z, int i);
    @Deprecated
    void c(a_2 eventTime);
    void c(a_2 eventTime, int i);
    void c(a_2 eventTime, e_2 decoderCounters);
    void c(a_2 eventTime, com.applovin.exoplayer2.h.j_2 first, com.applovin.exoplayer2.h.m_2 second);
    void c(a_2 eventTime, Exception exception);
    void c(a_2 eventTime, boolean z);
    void d(a_2 eventTime);
    @Deprecated
    void d(a_2 eventTime, int i);
    void d(a_2 eventTime, e_2 decoderCounters);
    void d(a_2 eventTime, Exception exception);
    @Deprecated
    void d(a_2 eventTime, boolean z);
    void e(a_2 eventTime);
    void e(a_2 eventTime, int i);
    void e(a_2 eventTime, boolean z);
    void f(a_2 eventTime);
    void f(a_2 eventTime, int i);
    void g(a_2 eventTime);
    void h(a_2 eventTime);

    /**
     * Takes a snapshot: the constructor fills a new SparseArray, and the caller's array is read
     * but not kept, so later changes to it don't show here.
     */
    public final class b_3 {

        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> sparseArray) {
            this.a = flags;
            // Sized by the same flags.a() that bounds the loop, giving one reserved slot per
            // appended entry.
            SparseArray<a_2> sparseArray2 = new SparseArray<>(flags.a());

            for (int i = 0; i < flags.a(); i++) {
                int key = flags.b(i);
                // Key flags.b(i) is looked up in the given array; a missing key gives null from
                // get, which is still passed to l.a_2.b before appending.
                sparseArray2.append(key, com.applovin.exoplayer2.l.a_2.b(sparseArray.get(key)));
            }

            this.b = sparseArray2;
        }

    }

}
