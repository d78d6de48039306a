// Stand-in for AppLovin's shaded ExoPlayer FlagSet (com.applovin.exoplayer2.l.m_2): a() = size(), b(i) = get(i).
package com.applovin.exoplayer2.l;

public final class m_2 {
    private final int[] flags;

    public m_2(int... flags) {
        this.flags = flags.clone();
    }

    public int a() {
        return flags.length;
    }

    public int b(int index) {
        return flags[index];
    }
}
