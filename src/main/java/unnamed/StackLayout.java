/*
 * Singleton layout that stacks every visible child from the widget's top-left inner corner, sized
 * and offset by Position data when a child has it and by the child's preferred size otherwise.
 * measure and layout share doLayout: measure only reports the space needed, while layout sets each
 * child's bounds within the widget's current width.
 */
package unnamed;

public final class StackLayout
implements LayoutElement {
    public static final StackLayout INSTANCE = new StackLayout();

    private StackLayout() {
    }

    public final void measure(BaseTag widget, int width, Bounds result) {
        StackLayout.doLayout(widget, false, width, result);
    }

    public final void layout(BaseTag widget) {
        StackLayout.doLayout(widget, true, widget.getWidth(), null);
    }

    // Places the children by their position data, or stores the needed size in result
    private static void doLayout(BaseTag widget, boolean apply, int width, Bounds result) {
        Insets insets = widget.getInsets();
        Bounds minSize = widget.getMinSize();
        // Inner size is the widget size minus its insets; the height comes from the current widget
        // height even when measuring.
        int innerWidth = width - insets.left - insets.right;
        int innerHeight = widget.getHeight() - insets.top - insets.bottom;
        int maxWidth = 0;
        int maxHeight = 0;
        BaseTag child = widget.getFirstChild();
        while (child != null) {
            if (child.isVisible()) {
                int x = 0;
                int y = 0;
                Bounds preferred = null;
                Placement layoutData = child.getPlacement();
                int childWidth;
                int childHeight;
                if (layoutData instanceof Position) {
                    Position position = (Position) layoutData;
                    EdgeFlags edgeFlags = position.edges;
                    x = position.offsetX;
                    y = position.offsetY;
                    // A fixed value above one is an absolute size, a negative one asks for the
                    // preferred size, and anything from zero to one is a fraction of the inner
                    // size, e.g. one half of an inner width of 200 gives 100.
                    if (position.fixedX > FixedPoint.one) {
                        childWidth = FixedPoint.toInt(position.fixedX);
                    } else if (position.fixedX < 0) {
                        childWidth = (preferred = child.getPreferredSize(innerWidth)).width;
                    } else {
                        childWidth = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.fromInt(innerWidth), position.fixedX));
                    }
                    if (position.fixedY > FixedPoint.one) {
                        childHeight = FixedPoint.toInt(position.fixedY);
                    } else if (position.fixedY < 0) {
                        // The preferred size is fetched at most once: it is reused when the width
                        // already came from it, and otherwise measured at the computed width.
                        if (preferred == null) {
                            preferred = child.getPreferredSize(childWidth);
                        }
                        childHeight = preferred.height;
                    } else {
                        childHeight = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.fromInt(innerHeight), position.fixedY));
                    }
                    // With isTop set the child is pushed to the right edge, and with isFillWidth
                    // it is centred, e.g. 50 wide in 200 adds 75; isBottom and isFillHeight do the
                    // same vertically, and these shifts add to the offsets.
                    if (edgeFlags != null) {
                        if (edgeFlags.isTop()) {
                            x += innerWidth - childWidth;
                        } else if (edgeFlags.isFillWidth()) {
                            x += (innerWidth - childWidth) / 2;
                        }
                        if (edgeFlags.isBottom()) {
                            y += innerHeight - childHeight;
                        } else if (edgeFlags.isFillHeight()) {
                            y += (innerHeight - childHeight) / 2;
                        }
                    }
                } else {
                    Bounds size;
                    childWidth = (size = child.getPreferredSize(innerWidth)).width;
                    childHeight = size.height;
                }
                if (apply) {
                    child.setBounds(insets.left + x, insets.top + y, childWidth, childHeight);
                }
                // Hidden children are skipped, so they add nothing to the measured size.
                maxWidth = Math.max(maxWidth, childWidth);
                maxHeight = Math.max(maxHeight, childHeight);
            }
            child = child.nextSibling;
        }
        if (!apply) {
            // The needed size is the insets plus the larger of the minimum size and the biggest
            // child, in each direction.
            result.width = insets.left + Math.max(minSize.width, maxWidth) + insets.right;
            result.height = insets.top + Math.max(minSize.height, maxHeight) + insets.bottom;
        }
    }
}
