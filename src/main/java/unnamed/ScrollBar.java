package unnamed;

/**
 * A bar with a thumb. value (0 to FixedPoint.one) is where the thumb stands along the free part
 * of the bar, selection (a fraction of one) is the thumb's length. Pressing or dragging on the bar
 * moves the thumb there and calls onScroll.
 */
public class ScrollBar extends BaseTag {

    private boolean horizontal = false;
    private int value = 0;
    private int selection = FixedPoint.one;
    private final Position range = new Position(null, 0, 0);

    public ScrollBar(String tag) {
        super(tag);
        this.addChild(new FilteredItem(this, "scrollbarbar"));
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        this.requestLayout();
    }

    public void setValue(int value) {
        value = Math.max(0, Math.min(FixedPoint.one, value));
        if (value != this.value) {
            this.value = value;
            this.requestLayout();
        }
    }

    public void setSelection(int selection) {
        selection = Math.max(0, Math.min(FixedPoint.one, selection));
        if (selection != this.selection) {
            this.selection = selection;
            this.requestLayout();
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Called after the user has moved the thumb.
     */
    protected void onScroll() {
    }

    protected Object getProperty(String name) {
        return "layout".equals(name) ? (Object) StackLayout.INSTANCE : super.getProperty(name);
    }

    public boolean onPointerEvent(byte type, int x, int y) {
        if (type == 20 || type == 22) {
            int length = this.horizontal ? this.getInnerWidth() : this.getInnerHeight();
            int thumb = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.fromInt(length), this.selection));
            int free = length - thumb;
            if (free > 0) {
                Insets insets = this.getInsets();
                int pos = (this.horizontal ? x - insets.left : y - insets.top) - thumb / 2;
                this.setValue(FixedPoint.divide(FixedPoint.fromInt(Math.max(0, Math.min(free, pos))), FixedPoint.fromInt(free)));
                this.onScroll();
            }
            return true;
        }
        return super.onPointerEvent(type, x, y);
    }

    /**
     * Where the thumb goes in the bar's stack layout, in pixels of the bar's present size: its
     * length is the selection of the bar's length, its offset the value of the free length, and
     * it is as thick as the bar.
     */
    static Placement getRange(ScrollBar bar) {
        Position range = bar.range;
        int length = Math.max(0, bar.horizontal ? bar.getInnerWidth() : bar.getInnerHeight());
        int thickness = Math.max(0, bar.horizontal ? bar.getInnerHeight() : bar.getInnerWidth());
        int thumb = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.fromInt(length), bar.selection));
        int offset = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.fromInt(length - thumb), bar.value));
        range.fixedX = FixedPoint.fromInt(bar.horizontal ? thumb : thickness);
        range.fixedY = FixedPoint.fromInt(bar.horizontal ? thickness : thumb);
        range.offsetX = bar.horizontal ? offset : 0;
        range.offsetY = bar.horizontal ? 0 : offset;
        return range;
    }

    /**
     * True when the thumb would fill the whole bar, i.e. everything is in view.
     */
    static boolean isAtEnd(ScrollBar bar) {
        return bar.selection >= FixedPoint.one;
    }
}
