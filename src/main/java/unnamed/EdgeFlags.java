/*
 * Immutable alignment hints stored as a bit mask: 1, 2, 4 and 8 are tested by isLeft, isRight,
 * isTop and isBottom, 16 forces both fill tests to true and 32 is the expand bit. The fill tests
 * and offset methods derive placement inside a cell from those bits, and merge combines two hints
 * into a new instance.
 */
package unnamed;

public final class EdgeFlags {
    public static final EdgeFlags LEFT_RIGHT = new EdgeFlags((byte) 3);
    public static final EdgeFlags LEFT = new EdgeFlags((byte) 1);
    public static final EdgeFlags LEFT_TOP = new EdgeFlags((byte) 5);
    public static final EdgeFlags RIGHT = new EdgeFlags((byte) 2);
    public static final EdgeFlags FILL_WIDTH = new EdgeFlags((byte) 16);
    public static final EdgeFlags FILL_HEIGHT_TOP = new EdgeFlags((byte) 4);
    public static final EdgeFlags EXPAND = new EdgeFlags((byte) 10);
    public static final EdgeFlags BOTTOM = new EdgeFlags((byte) 8);
    public static final EdgeFlags RIGHT_BOTTOM = new EdgeFlags((byte) 12);
    public static final EdgeFlags CENTER = new EdgeFlags((byte) 32);
    public static final EdgeFlags CENTER_LEFT = new EdgeFlags((byte) 33);
    public static final EdgeFlags CENTER_RIGHT = new EdgeFlags((byte) 34);
    public static final EdgeFlags FILL_ALL = new EdgeFlags((byte) 48);
    public static final EdgeFlags CENTER_TOP = new EdgeFlags((byte) 36);
    public static final EdgeFlags CENTER_BOTTOM = new EdgeFlags((byte) 40);
    private byte flags;

    private EdgeFlags(byte flags) {
        this.flags = flags;
    }

    public final boolean isLeft() {
        return (this.flags & 1) == 1;
    }

    public final boolean isBottom() {
        return (this.flags & 8) == 8;
    }

    public final boolean isRight() {
        return (this.flags & 2) == 2;
    }

    public final boolean isTop() {
        return (this.flags & 4) == 4;
    }

    public final boolean isFillWidth() {
        // True with bit 16, or when left or bottom is set and neither right nor top is; LEFT (1)
        // gives true, LEFT_RIGHT (3) gives false.
        return (this.flags & 16) == 16 || (this.isLeft() || this.isBottom()) && !this.isRight() && !this.isTop();
    }

    public final boolean isFillHeight() {
        return (this.flags & 16) == 16 || (this.isRight() || this.isTop()) && !this.isLeft() && !this.isBottom();
    }

    public final boolean isExpand() {
        return (this.flags & 32) == 32;
    }

    public final int horizontalOffset(int availableSize, int cellWidth) {
        // A fill-width hint centres the cell, e.g. available 100 and width 40 give 30; otherwise
        // the top bit pushes it to the end (60), and anything else gives 0.
        return this.isFillWidth() ? (availableSize - cellWidth) / 2 : (this.isTop() ? availableSize - cellWidth : 0);
    }

    public final int verticalOffset(int availableSize, int cellHeight) {
        return this.isFillHeight() ? (availableSize - cellHeight) / 2 : (this.isBottom() ? availableSize - cellHeight : 0);
    }

    public static EdgeFlags merge(EdgeFlags hints1, EdgeFlags hints2) {
        if (hints1 != null && hints2 != null) {
            // Left, fill-height and bottom come from the first hint, and right, fill-width and top
            // from the second; either fill test sets bit 16, and bit 32 is never carried over.
            int mergedFlags = (hints1.isLeft() ? 1 : 0) | (hints1.isFillHeight() ? 16 : 0) | (hints1.isBottom() ? 8 : 0) | (hints2.isRight() ? 2 : 0) | (hints2.isFillWidth() ? 16 : 0) | (hints2.isTop() ? 4 : 0);
            return new EdgeFlags((byte) mergedFlags);
        } else {
            return null;
        }
    }
}
