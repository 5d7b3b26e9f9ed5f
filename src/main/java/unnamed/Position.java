package unnamed;

/**
 * Stack layout data: alignment flags, a pixel offset, and a width and height in fixed point (above
 * FixedPoint.one a pixel size, negative the preferred size, else a fraction of the free space).
 */
public final class Position extends Placement {
    public static final Position DEFAULT = new Position(null, FixedPoint.one, FixedPoint.one);

    public EdgeFlags edges;
    public int offsetX;
    public int offsetY;
    public int fixedX;
    public int fixedY;

    public Position(EdgeFlags edges) {
        this(edges, -1, -1);
    }

    public Position(EdgeFlags edges, int fixedX, int fixedY) {
        this.edges = edges;
        this.fixedX = fixedX;
        this.fixedY = fixedY;
    }
}
