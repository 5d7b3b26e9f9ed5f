package unnamed;

/**
 * Space around a widget's content. One style value gives all four sides.
 */
public final class Insets {
    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets() {
    }

    public Insets(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }
}
