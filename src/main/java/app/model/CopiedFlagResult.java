package app.model;

public final class CopiedFlagResult extends FlagResult {

    public final algebra.Matrix copy;
    public final int width;
    public final int height;

    public CopiedFlagResult(int width, int height, algebra.Matrix copy) {
        super(false);
        this.width = width;
        this.height = height;
        // Keeps a new Matrix built from the argument, not the caller's reference.
        this.copy = new algebra.Matrix(copy);
    }

}
