package unnamed;

/**
 * An extension of the {@link BaseTag BaseTag} class for the
 * tag that holds the bottom bar.
 */
final class BottomBarTag extends BaseTag {

    /**
     * The context in which the tag is located.
     */
    private final PopupBox settings;

    /**
     * A cached style for the tag.
     * Created on first use.
     */
    private Position cachedStyle;

    /**
     * Basic constructor just accepts and stores name and page references.
     *
     * @param settings A reference to the page that contains the tag.
     * @param name     The tag's name.
     */
    BottomBarTag(PopupBox settings, String name) {
        super(name);
        this.settings = settings;
    }

    /**
     * Returns the name of the bar held by this tag.
     *
     * @return The name of the bar to be used.
     */
    public final String getStyleName() {
        // The bar name is fixed and does not depend on the name passed to the constructor.
        return "screenbottombar";
    }

    /**
     * Returns the default layout specifier to be used for laying out the tag.
     * Gets the layout specifier from a known layout specifier.
     *
     * @return The root layout specifier for the UI view.
     * @see StackLayout
     */
    public final LayoutElement getLayoutManager() {
        return StackLayout.INSTANCE;
    }

    /**
     * Returns the style according to which the bar should be handled.
     * It can either return a default style, or a stored cached style.
     * 
     * @return The style in which the bar should be handled.
     */
    public final Placement getPlacement() {
        // The flag is read on every call, so the returned style always follows the current bar
        // placement.
        if (settings.barsOnTop) {
            if (cachedStyle == null) {
                // Built once on first use; later calls return this same instance, even after the
                // flag has been turned off and back on.
                cachedStyle = new Position(EdgeFlags.EXPAND, Anchor.DEFAULT, -1);
            }

            return cachedStyle;
        } else {
            return Mode.JUSTIFY;
        }
    }

}
