/*
 * A scrollable element that keeps a scroll offset on one axis, clamps it against the content and
 * view sizes, and mirrors it onto a scrollbar. Children go into an inner container. The view size,
 * content size and smooth-scroll step are written through package-level static accessors and are
 * read here when clamping, scrolling to a child and updating the scrollbar. Pointer drags and
 * scrollToChild change the offset only through the clamp methods and then refresh the scrollbar.
 */
package unnamed;

public class ScrollPane extends BaseTag {

    /**
     * Holds the scroll content and, when enabled, the two arrow widgets. Its layout must be a
     * BoxLayout because setHorizontal casts it.
     */
    protected final BaseTag container;

    private final ScrollBar scrollbar;
    private boolean withArrows = false;
    private FocusableWidget startArrow = null;
    private FocusableWidget endArrow = null;

    private boolean horizontal;

    private boolean showScrollbar;

    private boolean autoScroll = false;

    /**
     * Set when a child other than the pane itself or the scrollbar is added; read and cleared
     * through the static accessors.
     */
    private boolean contentChanged = false;

    /**
     * Scroll position in pixels, kept within 0 to content minus view by the clamp methods, or 0
     * when the content fits.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    private int viewWidth;
    private int viewHeight;

    private int contentWidth;
    private int contentHeight;

    /**
     * The largest step scrollToChild takes per call when scrolling smoothly.
     */
    private int dragThreshold;

    /**
     * Pointer position recorded at state 20; state 22 measures movement from it.
     */
    private int dragStartX = 0;
    private int dragStartY = 0;

    /**
     * Offsets at state 20; drags move relative to these, not to the current offset.
     */
    private int dragOriginX = 0;
    private int dragOriginY = 0;

    public ScrollPane() {
        this("scrollpane");
    }

    /**
     * Private; only the no-argument constructor calls it, and it creates a pane with arrows.
     */
    private ScrollPane(final String id) {
        this(id, true);
    }

    public ScrollPane(final String id, final boolean withArrows) {
        super(id);

        this.container = new ScrollViewport(this, "scrollpanecontainer");
        super.addChild(this.container);

        this.withArrows = withArrows;
        // The arrows are added before any content, so content added later sits after them in the
        // container.
        if (withArrows) {

            this.startArrow = new FocusableWidget();
            this.endArrow = new FocusableWidget();
            this.container.addChild(this.startArrow);
            this.container.addChild(this.endArrow);
        }

        this.scrollbar = new ScrollBarWidget(this, "scrollpanescrollbar");

        // Runs in the constructor to attach the scrollbar and start vertical, which also zeroes
        // both offsets.
        this.setScrollbarVisible(true);
        this.setHorizontal(false);
    }

    public final boolean setAttribute(final String name, final String value) {

        if ("horizontal".equals(name)) {
            this.setHorizontal(BooleanUtil.parseBoolean(value));
            return true;

        }
        if ("showscrollbar".equals(name)) {
            this.setScrollbarVisible(BooleanUtil.parseBoolean(value));
            return true;

        }
        if ("autoscroll".equals(name)) {
            this.autoScroll = BooleanUtil.parseBoolean(value);
            return true;

        }
        return super.setAttribute(name, value);
    }

    public final BaseTag findChild(final String id) {

        if ("scrollpanecontainer".equals(id)) {
            return this.container;

        }
        if ("scrollpanescrollbar".equals(id)) {
            return this.scrollbar;

        }
        return super.findChild(id);
    }

    public final LayoutElement getLayoutManager() {
        return BorderLayout.INSTANCE;
    }

    public final void setHorizontal(final boolean horizontal) {
        this.horizontal = horizontal;

        // Both offsets are reset when the axis changes, so no position carries over from the other
        // axis.
        this.offsetX = 0;
        this.offsetY = 0;

        // Also switches the container's box layout axis; the cast requires the container's layout
        // to be a BoxLayout.
        this.scrollbar.setHorizontal(horizontal);
        ((BoxLayout) this.container.getLayoutManager()).horizontal = horizontal;
        this.container.requestLayout();
    }

    public final void setScrollbarVisible(final boolean visible) {
        this.showScrollbar = visible;

        if (this.showScrollbar) {
            // Checking the parent keeps the scrollbar from being added twice or removed when not
            // attached.
            if (this.scrollbar.parent != this) {
                super.addChild(this.scrollbar);
            }
        } else {
            if (this.scrollbar.parent == this) {
                this.scrollbar.remove();
            }
        }
    }

    public final boolean isArrow(final BaseTag child) {

        if (child != null && (child == this.startArrow || child == this.endArrow)) {

            return true;
        }
        return false;
    }

    protected final BaseTag getContainer() {
        return this.container;
    }

    /**
     * Returns true when the content fits (offset forced to 0, even if it already was) or when the
     * clamped offset differs from before; returns false when nothing moved. Example: content 300,
     * view 100, request 250 gives min(200, 250) = 200; a request of -5 gives 0.
     */
    private boolean clampOffsetX(final int offsetX) {

        if (this.contentWidth <= this.viewWidth) {
            this.offsetX = 0;
            return true;
        }
        final int oldOffsetX = this.offsetX;

        this.offsetX = Math.max(0, Math.min(this.contentWidth - this.viewWidth, offsetX));

        if (oldOffsetX != this.offsetX) {

            return true;
        }
        return false;
    }

    /**
     * Same rule as clampOffsetX, on the vertical axis.
     */
    private boolean clampOffsetY(final int offsetY) {

        if (this.contentHeight <= this.viewHeight) {

            this.offsetY = 0;
            return true;
        }
        final int oldOffsetY = this.offsetY;

        this.offsetY = Math.max(0, Math.min(this.contentHeight - this.viewHeight, offsetY));

        if (oldOffsetY != this.offsetY) {

            return true;
        }
        return false;
    }

    public final void onChildAdded(final BaseTag child) {
        super.onChildAdded(child);

        if (child != this && child != this.scrollbar) {

            this.contentChanged = true;
        }
    }

    /**
     * Adds the child's x (or y) to that of each ancestor up to the container and subtracts the
     * container's left (or top) inset, giving a content position. A child not inside the container
     * is not visible. Partial overlap counts as visible. Example: offsetY 100, view 80, a child at
     * 90 with height 20 reaches 110 > 100, so it is visible; a child at 181 starts past 180, so it
     * is not.
     */
    public final boolean isChildVisible(final BaseTag child) {

        if (child == null) {
            return false;
        }
        if (this.horizontal) {

            int totalOffsetX = child.getX() - this.container.getInsets().left;

            BaseTag parent = child.parent;
            while (parent != null && parent != this.container) {
                totalOffsetX += parent.getX();
                parent = parent.parent;
            }
            if (parent == null) {
                return false;
            }

            if (totalOffsetX < this.offsetX) {

                if (totalOffsetX + child.getWidth() > this.offsetX) {
                    return true;
                }
                return false;
            } else {

                if (totalOffsetX > this.offsetX + this.viewWidth) {
                    return false;
                }
                return true;
            }
        } else {

            int totalOffsetY = child.getY() - this.container.getInsets().top;

            BaseTag parent = child.parent;
            while (parent != null && parent != this.container) {
                totalOffsetY += parent.getY();
                parent = parent.parent;
            }
            if (parent == null) {
                return false;
            }

            if (totalOffsetY < this.offsetY) {

                if (totalOffsetY + child.getHeight() > this.offsetY) {
                    return true;
                }
                return false;
            } else {

                if (totalOffsetY > this.offsetY + this.viewHeight) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Moves the offset just enough to show the whole child: to its leading edge when it lies
     * before the view, or to its trailing edge when it extends past the view. With smooth on, each
     * call moves at most dragThreshold and returns false until the last step, so callers must
     * repeat it. Example: offsetY 0, view 100, child at 250 with height 30 needs 180; with a
     * threshold of 40 the offset becomes 40 and false is returned.
     */
    public final boolean scrollToChild(final BaseTag child, final boolean smooth) {

        if (child == null) {
            return false;
        }
        boolean done = true;

        if (this.horizontal) {

            // With a view width of 0, smooth steps are off and the first call jumps straight to
            // the target.
            final boolean useSmooth = smooth & this.viewWidth > 0;

            int totalOffsetX = child.getX() - this.container.getInsets().left;
            BaseTag parent = child.parent;

            while (parent != null && parent != this.container) {

                totalOffsetX += parent.getX();
                parent = parent.parent;
            }
            // A child outside the container returns true with no move and no scrollbar update.
            if (parent == null) {
                return true;
            }

            if (totalOffsetX < this.offsetX) {

                final int difference = this.offsetX - totalOffsetX;
                if (useSmooth && difference > this.dragThreshold) {

                    this.clampOffsetX(this.offsetX - this.dragThreshold);
                    done = false;
                } else {
                    this.clampOffsetX(totalOffsetX);
                }
            } else {

                // A child already fully inside the view causes no move, and done stays true.
                if (this.offsetX + this.viewWidth < totalOffsetX + child.getWidth()) {

                    final int difference = totalOffsetX + child.getWidth() - (this.offsetX + this.viewWidth);
                    if (useSmooth && difference > this.dragThreshold) {

                        this.clampOffsetX(this.offsetX + this.dragThreshold);
                        done = false;
                    } else {
                        this.clampOffsetX(totalOffsetX + child.getWidth() - this.viewWidth);
                    }
                }
            }
        }
        else {

            // Vertical counterpart of the horizontal branch above, using y, height and offsetY.
            final boolean useSmooth = smooth & this.viewHeight > 0;

            int totalOffsetY = child.getY() - this.container.getInsets().top;
            BaseTag parent = child.parent;

            while (parent != null && parent != this.container) {
                totalOffsetY += parent.getY();
                parent = parent.parent;
            }
            if (parent == null) {
                return true;
            }

            if (totalOffsetY < this.offsetY) {

                final int difference = this.offsetY - totalOffsetY;
                if (useSmooth && difference > this.dragThreshold) {

                    this.clampOffsetY(this.offsetY - this.dragThreshold);
                    done = false;
                } else {
                    this.clampOffsetY(totalOffsetY);
                }
            } else {

                if (this.offsetY + this.viewHeight < totalOffsetY + child.getHeight()) {

                    final int difference = totalOffsetY + child.getHeight() - (this.offsetY + this.viewHeight);
                    if (useSmooth && difference > this.dragThreshold) {

                        this.clampOffsetY(this.offsetY + this.dragThreshold);
                        done = false;
                    } else {
                        this.clampOffsetY(totalOffsetY + child.getHeight() - this.viewHeight);
                    }
                }
            }

        }
        this.updateScrollbars();

        return done;
    }

    public final BaseTag addChild(final BaseTag child) {

        // Appends the child at the container's end and returns this pane, not the child.
        this.container.insertChild(child, this.container.getChildCount(), !this.withArrows);
        return this;
    }

    public final void removeAllChildren() {
        this.container.removeAllChildren();
    }

    /**
     * Skipped when the content size is 0. The value is the offset over the scrollable range and
     * the selection is the visible fraction, both via FixedPoint.divide. Example: offset 50,
     * content 300, view 100 gives 50/200 and 100/300.
     */
    private void updateScrollbars() {

        if (this.horizontal) {
            if (this.contentWidth != 0) {
                this.scrollbar.setValue(FixedPoint.divide(this.offsetX, this.contentWidth - this.viewWidth));
                this.scrollbar.setSelection(FixedPoint.divide(this.viewWidth, this.contentWidth));
            }
        }
        else {
            if (this.contentHeight != 0) {
                this.scrollbar.setValue(FixedPoint.divide(this.offsetY, this.contentHeight - this.viewHeight));
                this.scrollbar.setSelection(FixedPoint.divide(this.viewHeight, this.contentHeight));
            }
        }
    }

    public final boolean onPointerEvent(final byte state, final int x, final int y) {

        switch (state) {

            // State 20 records the pointer start and the offsets at that moment.
            case 20:

                this.dragStartX = x;
                this.dragStartY = y;

                this.dragOriginX = this.offsetX;
                this.dragOriginY = this.offsetY;
                return true;

            case 22:

                if (this.horizontal) {

                    // The offset moves opposite to the pointer, by twice the distance, because the
                    // shift applies after the subtraction. Example: origin 40, pointer 15 px right
                    // gives 40 - 30 = 10. When the clamp returns false, the scrollbar is left
                    // alone and false is returned.
                    if (this.clampOffsetX(this.dragOriginX - (x - this.dragStartX << 1))) {
                        this.updateScrollbars();
                        return true;
                    }
                } else {
                    if (this.clampOffsetY(this.dragOriginY - (y - this.dragStartY << 1))) {
                        this.updateScrollbars();
                        return true;
                    }
                }
                return false;
        }
        // Any other state is handled by the superclass.
        return super.onPointerEvent(state, x, y);
    }

    // Accessors used by the viewport and scrollbar helpers.

    static int getOffsetX(final ScrollPane pane) {
        return pane.offsetX;
    }

    static int getOffsetY(final ScrollPane pane) {
        return pane.offsetY;
    }

    static boolean isHorizontal(final ScrollPane pane) {
        return pane.horizontal;
    }

    static int getContentWidth(final ScrollPane pane) {
        return pane.contentWidth;
    }

    static int getContentHeight(final ScrollPane pane) {
        return pane.contentHeight;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign it and use it in one
     * expression.
     */
    static int setViewWidth(final ScrollPane pane, final int viewWidth) {
        pane.viewWidth = viewWidth;
        return viewWidth;
    }

    static int setContentWidth(final ScrollPane pane, final int contentWidth) {
        pane.contentWidth = contentWidth;
        return contentWidth;
    }

    static int setContentHeight(final ScrollPane pane, final int contentHeight) {
        pane.contentHeight = contentHeight;
        return contentHeight;
    }

    static int setDragThreshold(final ScrollPane pane, final int dragThreshold) {
        pane.dragThreshold = dragThreshold;
        return dragThreshold;
    }

    static int getViewWidth(final ScrollPane pane) {
        return pane.viewWidth;
    }

    static boolean isAutoScroll(final ScrollPane pane) {
        return pane.autoScroll;
    }

    static boolean isContentChanged(final ScrollPane pane) {
        return pane.contentChanged;
    }

    /**
     * Goes through the clamp, so the result follows clampOffsetX's rule.
     */
    static boolean scrollToOffsetX(final ScrollPane pane, final int offsetX) {
        return pane.clampOffsetX(offsetX);
    }

    static boolean clearContentChanged(final ScrollPane pane, final boolean value) {
        pane.contentChanged = false;
        return false;
    }

    static int setViewHeight(final ScrollPane pane, final int viewHeight) {
        pane.viewHeight = viewHeight;
        return viewHeight;
    }

    static int getViewHeight(final ScrollPane pane) {
        return pane.viewHeight;
    }

    static boolean scrollToOffsetY(final ScrollPane pane, final int offsetY) {
        return pane.clampOffsetY(offsetY);
    }

    static void refreshScrollbars(final ScrollPane pane) {
        pane.updateScrollbars();
    }
}
