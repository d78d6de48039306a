package app.model;

import com.google.android.gms.internal.ads.nh2;

public final class ConfiguredFlagResult extends FlagResult {
    
    public final algebra.Field source;
    public final algebra.Polynomial target;
    public final algebra.Matrix first;
    public final algebra.Permutation second;
    public final algebra.Permutation third;
    public final int height;
    public final int width;
    
    public ConfiguredFlagResult(int width, int height, algebra.Field source, algebra.Polynomial target, 
        algebra.Permutation second, algebra.Permutation third, algebra.Matrix first)
    {
        super(true);
        this.height = height;
        this.width = width;
        this.source = source;
        this.target = target;
        // Unlike ConfiguredTextResult, first is the caller's matrix as given rather than one built
        // from source and target.
        this.first = first;
        this.second = second;
        this.third = third;
        codes.CodeUtils.createCheckMatrix(source, target);
        new nh2(source, target);
    }
    
}
