/*
 * Same shape as the flag variant plus a text string: a public key parameter with two sizes and a
 * GF2Matrix built from the given one.
 */
package app.model;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;

public final class CopiedTextResult extends TextResult {

    public final GF2Matrix copy;
    public final int width;
    public final int height;

    public CopiedTextResult(int width, int height, GF2Matrix copy, String text) {
        super(false, text);
        this.width = width;
        this.height = height;
        this.copy = new GF2Matrix(copy);
    }

}
