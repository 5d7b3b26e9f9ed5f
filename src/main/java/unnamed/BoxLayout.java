/*
 * Places a tag's visible children in a single row or column, with measure and layout sharing one
 * pass. The pass asks each visible child, except tags named "break", for its preferred size within
 * the inner width, and chains the returned Bounds through their next fields in child order.
 * measure writes the content size plus insets, never below the tag's minimum size. layout offsets
 * the whole block by the tag's alignment, then places each child along the main axis, aligned
 * across it by the alignment field.
 */
package unnamed;

public class BoxLayout implements LayoutElement {

    public boolean horizontal;
    /**
     * Aligns each child across the main axis; layout calls its methods, so it must not be null
     * then.
     */
    public EdgeFlags alignment;

    public BoxLayout() {
        this(true, EdgeFlags.LEFT_RIGHT);
    }

    public BoxLayout(boolean horizontal) {
        this(horizontal, EdgeFlags.LEFT_RIGHT);
    }

    public BoxLayout(boolean horizontal, EdgeFlags alignment) {
        this.horizontal = horizontal;
        this.alignment = alignment;
    }

    public void measure(BaseTag tag, int width, Bounds result) {
        doLayout(tag, false, width, result);
    }

    public void layout(BaseTag tag) {
        doLayout(tag, true, tag.getWidth(), null);
    }

    // Without apply only the preferred size is written to result; with apply the children are placed in a row or column.
    private void doLayout(BaseTag tag, boolean apply, int width, Bounds result) {
        EdgeFlags tagAlignment = tag.getAlignment();
        Insets margin = tag.getInsets();
        Bounds minSize = tag.getMinSize();
        Dimension spacing = tag.getGap();
        // layout passes the tag's own width here; measure passes the width its caller gave.
        int innerWidth = (width - margin.left) - margin.right;
        int innerHeight = (tag.getHeight() - margin.top) - margin.bottom;
        int contentWidth = 0;
        int contentHeight = 0;
        Bounds first = null;
        Bounds last = null;
        BaseTag child = tag.getFirstChild();
        while (child != null) {
            if (child.isVisible()) {
                if (!"break".equals(child.getTagName())) {
                    Bounds bounds = child.getPreferredSize(innerWidth);
                    if (horizontal) {
                        // The gap is added only before the second and later children: widths 20,
                        // 30 and 10 with spacing.width 4 give 20 + 34 + 14 = 68.
                        contentWidth = contentWidth + (bounds.width + (first != null ? spacing.width : 0));
                        contentHeight = Math.max(bounds.height, contentHeight);
                    } else {
                        contentWidth = Math.max(bounds.width, contentWidth);
                        contentHeight = contentHeight + (bounds.height + (first != null ? spacing.height : 0));
                    }
                    if (first != null) {
                        last.next = bounds;
                        last = bounds;
                    } else {
                        last = bounds;
                        first = bounds;
                    }
                }
            }
            child = child.nextSibling;
        }
        if (!apply) {
            // Example: contentWidth 68, minSize.width 80 and side insets of 2 each give
            // result.width 84.
            result.width = (margin.left + Math.max(minSize.width, contentWidth)) + margin.right;
            result.height = (margin.top + Math.max(minSize.height, contentHeight)) + margin.bottom;
            return;
        } else {
            int x = 0;
            int y = 0;
            // Without a tag alignment the block starts at 0,0, not inside the insets.
            if (tagAlignment != null) {
                // An expanding tag alignment makes the block fill the inner cross size, so
                // expanding children stretch to it.
                if (tagAlignment.isExpand()) {
                    if (horizontal) {
                        contentHeight = innerHeight;
                    } else {
                        contentWidth = innerWidth;
                    }
                }
                x = margin.left + tagAlignment.horizontalOffset(innerWidth, contentWidth);
                y = margin.top + tagAlignment.verticalOffset(innerHeight, contentHeight);
            }
            Bounds bounds;
            if (!horizontal) {
                bounds = first;
                while (bounds != null) {
                    child = bounds.component;
                    int childWidth = bounds.width;
                    child.setBounds(x + alignment.horizontalOffset(contentWidth, childWidth), y, alignment.isExpand() ? contentWidth : childWidth, bounds.height);
                    y = y + (bounds.height + spacing.height);
                    bounds = bounds.next;
                }
            } else {
                bounds = first;
                while (bounds != null) {
                    child = bounds.component;
                    int childHeight = bounds.height;
                    child.setBounds(x, y + alignment.verticalOffset(contentHeight, childHeight), bounds.width, alignment.isExpand() ? contentHeight : childHeight);
                    x = x + (bounds.width + spacing.width);
                    bounds = bounds.next;
                }
            }
        }
    }

    
}
