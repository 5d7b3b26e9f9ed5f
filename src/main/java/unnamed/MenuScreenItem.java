package unnamed;

/**
 * A soft-key button of a PopupBox: selecting it closes the popup, then runs the command the
 * popup gave it for its first or second choice.
 */
final class MenuScreenItem extends MenuItem {

    private final PopupBox popup;

    MenuScreenItem(PopupBox popup, String tag, boolean first) {
        super(tag);
        this.popup = popup;
    }

    public final boolean handleSelect() {
        this.popup.remove();
        return super.handleSelect();
    }
}
