/*
 * Captures a target, an int, two longs and a kind, and when invoked passes the numbers and the
 * argument to a_2.D, a_2.a0 or kn_2.z, chosen by kind.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.kn_2;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

public final class h_2 implements
    com.applovin.exoplayer2.l.p_2.a_2,
    r80.a_2
{

    public final int c;
    public final Object d;
    public final int e;
    public final long f;
    public final long g;


    /**
     * The kind comes last in the constructor but is stored in c; the numbers keep their order in
     * every call.
     */
    public h_2(Object target, int count, long offsetMs, long lengthMs, int kind) {
        this.c = kind;
        this.d = target;
        this.e = count;
        this.f = offsetMs;
        this.g = lengthMs;
    }

    @Override
    public final void invoke(Object obj) {
        switch(c) {
            case 0:
                a_2.D((b_2.a_2) this.d, this.e, this.f, this.g, (b_2) obj);
                return;
            case 1:
                a_2.a0((b_2.a_2) this.d, this.e, this.f, this.g, (b_2) obj);
                return;
            default:
                kn_2.z((x8_2.a_2) this.d, this.e, this.f, this.g, (x8_2) obj);
        }
    }

}
