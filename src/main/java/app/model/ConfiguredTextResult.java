/*
 * Holds a private key parameter with a text string, a GF(2^m) field, a polynomial over it, one
 * permutation and two sizes; unlike the flag variant it derives its matrix instead of taking it.
 */
package app.model;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;

public final class ConfiguredTextResult extends TextResult {

    public final GF2Matrix first;
    public final Permutation second;
    public final GF2mField source;
    public final PolynomialGF2mSmallM target;
    public final int width;
    public final int height;

    public ConfiguredTextResult(int width, int height, GF2mField source, PolynomialGF2mSmallM target,
        Permutation second, String text)
    {
        super(true, text);
        this.width = width;
        this.height = height;
        this.source = source;
        this.target = target;
        // The matrix is the canonical parity-check matrix of the Goppa code that the field and
        // polynomial define.
        this.first = GoppaCode.createCanonicalCheckMatrix(source, target);
        this.second = second;
        new PolynomialRingGF2m(source, target);
    }

}
