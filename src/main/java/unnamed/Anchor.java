package unnamed;

import java.util.Vector;

/**
 * The desktop: the root widget holding the current screen and, above it, the popup layer. Keys go
 * to the newest popup's focus manager, else to the current screen's.
 */
public final class Anchor extends BaseTag {
    /**
     * A full (100 %) size in fixed point, for Position.
     */
    public static final int DEFAULT = FixedPoint.one;

    private static final LayoutElement FILL = new LayoutElement() {
        public void measure(BaseTag tag, int width, Bounds result) {
            result.width = width;
            result.height = tag.getHeight();
        }

        public void layout(BaseTag tag) {
            for (BaseTag child = tag.getFirstChild(); child != null; child = child.nextSibling) {
                child.setBounds(0, 0, tag.getWidth(), tag.getHeight());
            }
        }
    };

    private final BaseTag popupLayer;
    private final Vector scanners = new Vector();
    private MainScreen currentScreen;

    public Anchor() {
        super("desktop");
        this.popupLayer = new BindingAdapter(this);
        super.addChild(this.popupLayer);
    }

    public LayoutElement getLayoutManager() {
        return FILL;
    }

    public MainScreen getCurrentScreen() {
        return this.currentScreen;
    }

    /**
     * Replaces the current screen; a screen marked cleanupWhenRemoved releases its resources when
     * it leaves.
     */
    public void setCurrentScreen(MainScreen screen) {
        if (screen == this.currentScreen) {
            return;
        }
        MainScreen old = this.currentScreen;
        this.currentScreen = screen;
        if (old != null) {
            old.remove();
            if (old.cleanupWhenRemoved) {
                old.cleanUp();
            }
        }
        if (screen != null) {
            this.addChildBefore(screen, this.popupLayer, false);
            screen.onShow();
        }
    }

    /**
     * Shows a popup above the screen; a popup already shown is left as it is.
     */
    public void setPopup(BaseTag popup) {
        if (popup != null && popup.parent != this.popupLayer) {
            this.popupLayer.addChild(popup);
        }
    }

    public void addScanner(BaseScanner scanner) {
        this.scanners.addElement(scanner);
    }

    public void removeScanner(BaseScanner scanner) {
        this.scanners.removeElement(scanner);
    }

    /**
     * The focus manager that gets the keys.
     */
    public BaseScanner getActiveScanner() {
        if (!this.scanners.isEmpty()) {
            return (BaseScanner) this.scanners.lastElement();
        }
        return this.currentScreen != null ? this.currentScreen.getFocusManager() : null;
    }
}
