/*
 * Stores two untyped values and, depending on which callback interface it is called through, casts
 * them for a_2.M or kn_2.e0 and appends the call's own argument; the flags form also forwards its
 * flags.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.yandex.mobile.ads.impl.kn_2;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.impl.ym_2;

public final class c_2 implements com.applovin.exoplayer2.l.p_2.b_2, r80.a_2 {

    public final Object c;
    public final Object d;

    public c_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object o, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.c, (an_2) this.d, (b_2) o, flags);
    }

    @Override
    public final void invoke(Object obj) {
        kn_2.e0((x8_2.a_2) this.c, (ym_2) d, (x8_2) obj);
    }

}
