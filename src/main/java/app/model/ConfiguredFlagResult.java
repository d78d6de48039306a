/*
 * Holds a private key parameter made of GF(2^m) algebra objects from the legacy linear-algebra
 * package: a field, a polynomial over it, a binary matrix, two permutations and two sizes, each
 * kept as passed.
 */
package app.model;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;

public final class ConfiguredFlagResult extends FlagResult {
    
    public final GF2mField source;
    public final PolynomialGF2mSmallM target;
    public final GF2Matrix first;
    public final Permutation second;
    public final Permutation third;
    public final int height;
    public final int width;
    
    /**
     * Arguments come width first and the matrix last, so callers must follow this order rather
     * than the field order.
     */
    public ConfiguredFlagResult(int width, int height, GF2mField source, PolynomialGF2mSmallM target, 
        Permutation second, Permutation third, GF2Matrix first)
    {
        // Passing true sets the private flag of AsymmetricKeyParameter.
        super(true);
        this.height = height;
        this.width = width;
        this.source = source;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        GoppaCode.createCanonicalCheckMatrix(source, target);
        new PolynomialRingGF2m(source, target);
    }
    
}
