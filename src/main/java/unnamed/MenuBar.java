package unnamed;

/**
 * A menu entry that owns a sub-menu. Selecting it opens the sub-menu next to it when the sub-menu
 * holds a visible item; a menu without items runs its own command like any other item.
 */
public class MenuBar extends MenuItem {

    private MenuPopup content;

    public MenuBar() {
        super("menu");
    }

    /**
     * The sub-menu, made on first use.
     */
    public final MenuPopup getContent() {
        if (this.content == null) {
            this.content = new MenuPopup(this);
        }
        return this.content;
    }

    private boolean hasItems() {
        if (this.content != null) {
            for (BaseTag item = this.content.getFirstChild(); item != null; item = item.nextSibling) {
                if (item.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean handleSelect() {
        if (!this.hasItems()) {
            return super.handleSelect();
        }
        if (this.content.parent != null) {
            this.close();
            return true;
        }
        Anchor desktop = org.kalmeo.kuix.core.e.a_3().a_2();
        int x = this.getPreferredWidth();
        int y = this.getPreferredHeight();
        // A soft-key menu opens above its bar; a sub-menu opens beside its row, ending at its
        // bottom.
        if (this.parent instanceof MenuPopup) {
            x += this.getWidth() / 2;
            y += this.getHeight();
        }
        this.content.placeNear(desktop, x, y);
        return true;
    }

    /**
     * Hides the sub-menu and the sub-menus opened from it.
     */
    public final void close() {
        if (this.content != null) {
            this.content.refreshChildren();
        }
    }

    /**
     * Closes the whole chain of open menus this one belongs to.
     */
    public final void refreshChildren() {
        this.close();
        if (this.parent instanceof MenuPopup) {
            ((MenuPopup) this.parent).getOwner().refreshChildren();
        }
    }
}
