package unnamed;

/**
 * Size measured for a widget. Layouts chain the measured bounds of one pass through next, so each
 * measure hands out a new object with next left null.
 */
public final class Bounds {
    public int width;
    public int height;
    public Bounds next;
    public BaseTag component;

    public Bounds() {
    }

    public Bounds(BaseTag component) {
        this.component = component;
    }
}
