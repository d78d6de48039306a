/*
 * Captures an a_2, a long and an int, and when invoked calls a_2.C with the int before the long,
 * then the argument cast to b_2.
 */
package com.applovin.exoplayer2.a;

public final class h0 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final b_2.a_2 c;
    public final long d;
    public final int e;

    public h0(b_2.a_2 eventTime, long j, int i) {
        this.c = eventTime;
        this.d = j;
        this.e = i;
    }

    @Override
    public void invoke(Object obj) {
        a_2.C(this.c, this.e, this.d, (b_2) obj);
    }

}
