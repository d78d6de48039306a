package app.model;

public final class CopiedTextResult extends TextResult {

    public final algebra.Matrix copy;
    public final int width;
    public final int height;

    public CopiedTextResult(int width, int height, algebra.Matrix copy, String text) {
        super(false, text);
        this.width = width;
        this.height = height;
        // Keeps a new Matrix built from the argument, not the caller's reference.
        this.copy = new algebra.Matrix(copy);
    }

}
