package unnamed;

/**
 * An extension of the {@link BaseTag BaseTag} class whose style
 * depends on the bar placement in its context.
 */
final class StyleProvider extends BaseTag {

    /**
     * The context in which the tag is located.
     */
    private final PopupBox popup;

    /**
     * Basic constructor just accepts and stores the page reference.
     *
     * @param popup A reference to the page that contains the tag.
     */
    StyleProvider(PopupBox popup) {
        // Only the reference is kept; the bar placement is read again on each style request.
        this.popup = popup;
    }

    /**
     * Returns the default layout specifier to be used for laying out the tag.
     * Gets the layout specifier from a known layout specifier.
     *
     * @return The root layout specifier for the UI view.
     * @see StackLayout
     */
    public final LayoutElement getLayoutManager() {
        // Shares the same layout instance as every other tag that returns it.
        return StackLayout.INSTANCE;
    }

    /**
     * Returns the style according to which the bar should be handled.
     * Returns one of two default styles, depending on whether the bars
     * are on top.
     *
     * @return The style in which the bar should be handled.
     * @see Placement
     */
    public final Placement getPlacement() {
        Placement result;

        // Both branches return shared constants and nothing is cached, so the result always
        // matches the current placement flag.
        if (popup.barsOnTop) {
            result = Position.DEFAULT;
        } else {
            result = Mode.NONE;
        }

        return result;
    }

}
