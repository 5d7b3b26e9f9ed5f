package unnamed;

final class ValueLookup extends BaseTag {

    private final PopupBox popup;

    /**
     * Basic constructor just stores the object reference passed to it.
     *
     * @param popup A reference to the object for which the tag is a
     *                 proxy.
     */
    ValueLookup(PopupBox popup) {
        // Every lookup made by this tag is delegated to this host.
        this.popup = popup;
    }

    /**
     * Returns a reference to the specified object from the relevant host
     * object. Calls the {@code lookup} method on the host object
     * to acquire the value.
     *
     * @param category The category in which the object resides.
     * @param getID    True if the object acquired represents an ID.
     * @return The value returned by the host object.
     */
    public final Object lookupStyleValue(String category, boolean getID) {
        // Both arguments pass through unchanged, and whatever the host returns, including null, is
        // returned as is.
        return popup.lookupStyleValue(category, getID);
    }

}
