/*
 * Scroll bar bound to a ScrollPane: its layout data follows the pane's orientation, and moving it
 * sets the pane's offset.
 */
package unnamed;

final class ScrollBarWidget extends ScrollBar {
    private final ScrollPane owner;

    ScrollBarWidget(ScrollPane owner, String id) {
        super(id);
        this.owner = owner;
    }

    public final String getStyleName() {
        return "scrollbar";
    }

    protected final Object getProperty(String name) {
        return "layout-data".equals(name) ? (ScrollPane.isHorizontal(this.owner) ? Mode.JUSTIFY : Mode.CENTER) : super.getProperty(name);
    }

    protected final void onScroll() {
        // The bar value is scaled with FixedPoint.multiply by the scrollable range, which is
        // content size minus view size, e.g. 500 - 200 = 300 pixels.
        if (ScrollPane.isHorizontal(this.owner))
            ScrollPane.scrollToOffsetX(this.owner, FixedPoint.multiply(this.getValue(), ScrollPane.getContentWidth(this.owner) - ScrollPane.getViewWidth(this.owner)));
        else
            ScrollPane.scrollToOffsetY(this.owner, FixedPoint.multiply(this.getValue(), ScrollPane.getContentHeight(this.owner) - ScrollPane.getViewHeight(this.owner)));
    }
}
