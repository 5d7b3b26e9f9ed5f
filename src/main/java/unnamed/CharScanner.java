package unnamed;

final class CharScanner extends BaseScanner {

    private final PopupBox popup;

    /**
     * Stores the popup reference and calls the inherited constructor,
     * always passing <code>false</code> as its flag.
     *
     * @param popup The context that supplies the key targets.
     * @param tag      The top tag context in which the scanner is running.
     * @param mapped   Ignored.
     * @see BaseScanner#BaseScanner(BaseTag,boolean)
     */
    CharScanner(PopupBox popup, BaseTag tag, boolean mapped) {
        // The flag passed up is always false, whatever value of mapped the caller supplies.
        super(tag, false);
        this.popup = popup;
    }

    /**
     * Intercepts certain key events and acts accordingly. Any key
     * event is first passed on to the superclass event handler.
     * For key codes 10 and 12 with event type 32 or 64, the key target
     * for that type is selected.
     *
     * @param ch   The key code to be handled.
     * @param type The type of the key event.
     * @return Always <code>true</code>.
     */
    public final boolean handleKey(byte ch, int type) {
        // The superclass sees every event first; codes 10 and 12 are examined only when it reports
        // the event as not handled.
        if (!super.handleKey(ch, type)) {

            switch (ch) {

                case 10:
                    // deliberate fall-through

                case 12:
                    // Only types 32 and 64 select a key target; other types leave the switch and
                    // are still consumed.
                    if ((type == 32) || (type == 64)) {
                        final MenuItem item;

                        // When no target is registered for the type, nothing is selected but the
                        // event still counts as handled.
                        if ((item = popup.getKeyTarget(type)) != null) {
                            item.handleSelect();
                        }

                        return true;
                    }

                    break;
            }
        }

        // Every key event is consumed.
        return true;
    }

}
