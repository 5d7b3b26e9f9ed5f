package unnamed;

/**
 * A visual element containing a simple push-button.
 */
public final class ButtonElement extends BaseElement {

    /**
     * The default layout to apply to attached elements.
     */
    private static final LayoutElement defaultLayout = new BoxLayout(true,
            EdgeFlags.FILL_WIDTH);

    /**
     * Basic constructor, passes the "button" end tag to the superclass.
     */
    public ButtonElement() {
        // The element is considered closed once the "button" end tag is found in the stream.
        super("button");
    }

    /**
     * Constructor referring to non-default end-tags. Calls the inherited
     * constructor, and passes it the specified <tt>endTag</tt> parameter.
     *
     * @param endTag The specified end tag that has to be found in the
     *               stream before the tag should be considered to be closed.
     */
    public ButtonElement(String endTag) {
        // Allows the same element to be closed by a different end tag.
        super(endTag);
    }

    /**
     * Gets the value of the default attribute indicated by
     * the <code>name</code> supplied.
     * <br>&nbsp;<br>
     * <i>The following attributes are answered by this class; all others
     * are passed to the superclass:</i>
     * <ul>
     * <li>layout - the default box layout</li>
     * <li>align - fill width</li>
     * </ul>
     *
     * @param name The name of the attribute to be searched for.
     * @return The value of the attribute requested.
     */
    protected final Object getProperty(String name) {
        Object result;

        // Only "layout" and "align" are answered here. The layout is one static instance shared by
        // every button, and the align value is the same flag that layout was built with. Calling
        // equals on the literal keeps a null name from throwing here.
        if ("layout".equals(name)) {
            result = defaultLayout;
        } else if ("align".equals(name)) {
            result = EdgeFlags.FILL_WIDTH;
        } else {
            // All other names, including null, are resolved by the superclass.
            result = super.getProperty(name);
        }

        return result;
    }

}
