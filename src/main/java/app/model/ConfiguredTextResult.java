package app.model;

import com.google.android.gms.internal.ads.nh2;

public final class ConfiguredTextResult extends TextResult {

    public final algebra.Matrix first;
    public final algebra.Permutation second;
    public final algebra.Field source;
    public final algebra.Polynomial target;
    public final int width;
    public final int height;

    public ConfiguredTextResult(int width, int height, algebra.Field source, algebra.Polynomial target,
        algebra.Permutation second, String text)
    {
        super(true, text);
        this.width = width;
        this.height = height;
        this.source = source;
        this.target = target;
        // The check matrix is always built from source and target, never passed in, so it follows
        // those two fields.
        this.first = codes.CodeUtils.createCheckMatrix(source, target);
        this.second = second;
        new nh2(source, target);
    }

}
