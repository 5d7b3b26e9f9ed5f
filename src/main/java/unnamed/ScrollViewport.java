/*
 * Viewport of a ScrollPane that lays out, hit-tests and paints its children shifted by the pane's
 * current offset. On each layout it measures view and content size along the pane's orientation,
 * applies auto-scroll or clamps the offset, and refreshes the pane's scroll bars. The pane keeps
 * all of that state, and this class reads and writes it through static helpers.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ScrollViewport extends BaseTag {
    private final BoxLayout layoutManager;
    private final ScrollPane owner;

    ScrollViewport(ScrollPane owner, String id) {
        super(id);
        this.owner = owner;
        this.layoutManager = new BoxLayout(false, EdgeFlags.CENTER);
    }

    public final int getPreferredWidth() {
        return super.getPreferredWidth() - ScrollPane.getOffsetX(this.owner);
    }

    public final int getPreferredHeight() {
        return super.getPreferredHeight() - ScrollPane.getOffsetY(this.owner);
    }

    public final LayoutElement getLayoutManager() {
        return this.layoutManager;
    }

    public final EdgeFlags getAlignment() {
        return ScrollPane.isHorizontal(this.owner) ? EdgeFlags.CENTER_RIGHT : EdgeFlags.CENTER_LEFT;
    }

    public final BaseTag positionAt(int x, int y) {
        // Viewport coordinates become content coordinates by adding the offset before the child
        // search.
        return this.findChildAtBounds(x + ScrollPane.getOffsetX(this.owner), y + ScrollPane.getOffsetY(this.owner), this.getWidth(), this.getHeight(), ScrollPane.getContentWidth(this.owner), ScrollPane.getContentHeight(this.owner));
    }

    public final void clearChildOwners() {
        // Only children after the first and before getChildTail() have containerOwner cleared.
        if (this.getFirstChild() != null)
            for (BaseTag child = this.getFirstChild().nextSibling; child != null && child != this.getChildTail(); child = child.nextSibling)
                child.containerOwner = null;

    }

    protected final void updateLayout() {
        super.updateLayout();
        Insets insets = this.getInsets();
        if (ScrollPane.isHorizontal(this.owner)) {
            ScrollPane.setViewWidth(this.owner, this.owner.container.getInnerWidth());
            // Content width is the container's preferred width for the current viewport width
            // minus the left and right insets, while view width is its inner width.
            ScrollPane.setContentWidth(this.owner, this.owner.container.getPreferredSize(this.getWidth()).width - insets.left - insets.right);
            ScrollPane.setContentHeight(this.owner, this.owner.container.getInnerHeight());
            // Dragging needs a quarter of the view, e.g. 60 pixels for a 240-pixel view.
            ScrollPane.setDragThreshold(this.owner, ScrollPane.getViewWidth(this.owner) / 4);
            if (ScrollPane.isAutoScroll(this.owner) && ScrollPane.isContentChanged(this.owner)) {
                // With auto-scroll on and changed content, scrolling to the full content width
                // moves to the end, and the change flag is cleared so this happens once per
                // change.
                ScrollPane.scrollToOffsetX(this.owner, ScrollPane.getContentWidth(this.owner));
                ScrollPane.clearContentChanged(this.owner, false);
            } else if (ScrollPane.getOffsetX(this.owner) > ScrollPane.getContentWidth(this.owner) - ScrollPane.getViewWidth(this.owner))
                ScrollPane.scrollToOffsetX(this.owner, ScrollPane.getContentWidth(this.owner) - ScrollPane.getViewWidth(this.owner));
        } else {
            ScrollPane.setViewHeight(this.owner, this.owner.container.getInnerHeight());
            ScrollPane.setContentWidth(this.owner, this.owner.container.getInnerWidth());
            ScrollPane.setContentHeight(this.owner, this.owner.container.getPreferredSize(this.getWidth()).height - insets.top - insets.bottom);
            ScrollPane.setDragThreshold(this.owner, ScrollPane.getViewHeight(this.owner) / 4);
            if (ScrollPane.isAutoScroll(this.owner) && ScrollPane.isContentChanged(this.owner)) {
                ScrollPane.scrollToOffsetY(this.owner, ScrollPane.getContentHeight(this.owner));
                ScrollPane.clearContentChanged(this.owner, false);
            } else if (ScrollPane.getOffsetY(this.owner) > ScrollPane.getContentHeight(this.owner) - ScrollPane.getViewHeight(this.owner))
                ScrollPane.scrollToOffsetY(this.owner, ScrollPane.getContentHeight(this.owner) - ScrollPane.getViewHeight(this.owner));
        }

        // Runs after either branch, so the bars reflect the new sizes and offset.
        ScrollPane.refreshScrollbars(this.owner);
    }

    protected final void layoutBounds(int x, int y, int width, int height) {
        // Children are placed shifted by minus the offset, matching the hit test in positionAt.
        super.layoutBounds(x - ScrollPane.getOffsetX(this.owner), y - ScrollPane.getOffsetY(this.owner), width, height);
    }

    protected final void paintScrolled(Graphics g) {
        g.translate(-ScrollPane.getOffsetX(this.owner), -ScrollPane.getOffsetY(this.owner));
        super.paintScrolled(g);
        // Translating back restores the Graphics origin for whatever paints after this viewport.
        g.translate(ScrollPane.getOffsetX(this.owner), ScrollPane.getOffsetY(this.owner));
    }
}
