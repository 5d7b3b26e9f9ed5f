package unnamed;

/**
 * Flow layout: visible children left to right, wrapped into lines at the inner width; a child
 * tagged "break" starts a new line. Items are spaced by the widget's gap and each line is placed
 * with the given alignment.
 */
public final class EdgeLayout implements LayoutElement {
    private final EdgeFlags alignment;

    public EdgeLayout(EdgeFlags alignment) {
        this.alignment = alignment;
    }

    public void measure(BaseTag tag, int width, Bounds result) {
        this.doLayout(tag, false, width, result);
    }

    public void layout(BaseTag tag) {
        this.doLayout(tag, true, tag.getWidth(), null);
    }

    private void doLayout(BaseTag tag, boolean apply, int width, Bounds result) {
        Insets insets = tag.getInsets();
        Dimension gap = tag.getGap();
        int innerWidth = width - insets.left - insets.right;
        ItemChain first = new ItemChain(this);
        ItemChain line = first;
        for (BaseTag child = tag.getFirstChild(); child != null; child = child.nextSibling) {
            if (!child.isVisible()) {
                continue;
            }
            if ("break".equals(child.getTagName())) {
                line = line.next = new ItemChain(this);
                continue;
            }
            Bounds bounds = child.getPreferredSize(innerWidth);
            if (line.count != 0 && line.index + gap.width + bounds.width > innerWidth) {
                line = line.next = new ItemChain(this);
            }
            line.index += (line.count != 0 ? gap.width : 0) + bounds.width;
            ++line.count;
            line.append(bounds);
        }
        int y = insets.top;
        int maxWidth = 0;
        for (ItemChain l = first; l != null; l = l.next) {
            int lineHeight = 0;
            for (Bounds b = l.first; b != null; b = b.next) {
                lineHeight = Math.max(lineHeight, b.height);
            }
            if (apply) {
                int x = insets.left + (this.alignment != null ? this.alignment.horizontalOffset(innerWidth, l.index) : 0);
                for (Bounds b = l.first; b != null; b = b.next) {
                    b.component.setBounds(x, y, b.width, b.height);
                    x += b.width + gap.width;
                }
            }
            maxWidth = Math.max(maxWidth, l.index);
            y += lineHeight + (l.next != null ? gap.height : 0);
        }
        if (!apply) {
            result.width = insets.left + maxWidth + insets.right;
            result.height = y + insets.bottom;
        }
    }
}
