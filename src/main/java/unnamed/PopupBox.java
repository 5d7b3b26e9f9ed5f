/*
 * A popup element that nests a content pane inside a content area, owns its own focus manager, and
 * creates on demand a bottom bar holding up to two menu items. Content and added children go into
 * the content pane, while the bar is added straight to the popup, so layout places the content
 * area and the bar side by side. Key codes are mapped to the two menu items. Attaching with a
 * pending index schedules a TimeoutChecker task, and detaching calls handleSelect and, if
 * configured, cleanUp.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class PopupBox extends BaseElement {

    private final static Placement defaultLayoutData = new Position(EdgeFlags.FILL_WIDTH);

    /**
     * -1 means nothing is pending. Any other value makes onAttach schedule a TimeoutChecker, which
     * reads the value through getPendingIndex.
     */
    private int pendingIndex = -1;

    private final BaseScanner focusManager;

    /**
     * Direct child of the popup; contentPane sits inside it and receives all content and added
     * children.
     */
    private final BaseTag contentArea;
    private final BaseTag contentPane;
    private BaseTag bottomBar;

    /**
     * Set from "cleanupwhenremoved"; when true, onDetach calls cleanUp before handleSelect.
     */
    private boolean cleanupOnRemove = false;

    /**
     * When true the layout manager is StackLayout instead of BorderLayout; the attribute path also
     * requests a new layout.
     */
    public boolean barsOnTop = false;

    private MenuScreenItem firstMenuItem;
    private MenuScreenItem secondMenuItem;
    /**
     * Passed to the WrappedTextItem that setContent builds for string content.
     */
    private Image backgroundImage = null;

    public PopupBox(final Image backgroundImage) {
        super("popupbox");

        this.backgroundImage = backgroundImage;

        this.contentArea = new StyleProvider(this);
        // super.addChild is needed here because this class's addChild forwards to contentPane,
        // which is still null at this point.
        super.addChild(this.contentArea);

        this.contentPane = new ValueLookup(this);
        this.contentArea.addChild(this.contentPane);

        this.focusManager = new CharScanner(this, this, false);
    }

    /**
     * The three bar ids resolve through the getters, so looking one up creates the item if it is
     * absent.
     */
    public final BaseTag findChild(final String id) {

        if ("popupboxbottombar".equals(id)) {
            return this.getBottomBar();
        }
        if ("popupboxfirstmenuitem".equals(id)) {
            return this.getFirstMenuItem();
        }
        if ("popupboxsecondmenuitem".equals(id)) {
            return this.getSecondMenuItem();
        }
        return super.findChild(id);
    }

    public final boolean setAttribute(final String name,
            final String value) {

        if ("focusloop".equals(name)) {
            this.focusManager.setFocusLoop(BooleanUtil.parseBoolean(value));
            return true;
        }
        if ("cleanupwhenremoved".equals(name)) {
            this.cleanupOnRemove = BooleanUtil.parseBoolean(value);
            return true;
        }
        if ("barsontop".equals(name)) {
            this.barsOnTop = BooleanUtil.parseBoolean(value);

            this.requestLayout();
            return true;
        }
        return super.setAttribute(name, value);
    }

    /**
     * Created once, on first use. It is added with super.addChild so it sits beside the content
     * area rather than inside the content pane.
     */
    private BaseTag getBottomBar() {

        if (this.bottomBar == null) {
            this.bottomBar = new BottomBarTag(this, "popupboxbottombar");
            super.addChild(this.bottomBar);
        }
        return this.bottomBar;
    }

    public final BaseScanner getFocusManager() {
        return this.focusManager;
    }

    /**
     * The popup itself never takes focus; focus moves among its children through focusManager.
     */
    public final boolean isFocusable() {
        return false;
    }

    protected final Object getProperty(final String name) {

        if ("layout".equals(name)) {
            return GridLayout.DEFAULT;
        }
        if ("layout-data".equals(name)) {
            return PopupBox.defaultLayoutData;
        }
        return super.getProperty(name);
    }

    /**
     * These overrides return fixed defaults regardless of any style set on the popup.
     */
    public final Insets getPadding() {
        return BaseTag.DEFAULT_PADDING;
    }

    public final Insets getMargin() {
        return BaseTag.DEFAULT_MARGIN;
    }

    public final Insets getBorder() {
        return BaseTag.DEFAULT_BORDER;
    }

    public final EdgeFlags getAlignment() {
        return BaseTag.DEFAULT_ALIGNMENT;
    }

    public final Dimension getGap() {
        return BaseTag.DEFAULT_SIZE;
    }

    public final LayoutElement getLayoutManager() {

        if (this.barsOnTop) {
            return StackLayout.INSTANCE;

        }
        return BorderLayout.INSTANCE;
    }

    public final Placement getPlacement() {
        return Position.DEFAULT;
    }

    public final Color getSkin() {
        return null;
    }

    public final Image[] getIcons() {
        return null;
    }

    public final void setSelectedIndex(final int pending) {
        this.pendingIndex = pending;
    }

    public final void setContent(final Object content) {

        // Old content is always removed first, so content that is neither a String nor a BaseTag,
        // including null, leaves the pane empty.
        this.contentPane.removeAllChildren();

        if (content instanceof String) {
            this.contentPane.addChild(new WrappedTextItem((String) content, backgroundImage, 0xFFFFFF));
        } else if (content instanceof BaseTag) {
            this.contentPane.addChild((BaseTag) content);
        }
    }

    protected final void updateLayout() {
        super.updateLayout();

        BaseTag currentChild;
        // After each layout, focus is reset if nothing is focused or the focused child is hidden,
        // so a hidden child does not keep focus.
        if ((currentChild = this.focusManager.getFocused()) == null || currentChild != null && !currentChild.isVisible()) {
            this.focusManager.resetFocus();
        }
    }

    /**
     * Returns the content pane's result, not this popup.
     */
    public final BaseTag addChild(final BaseTag child) {
        return this.contentPane.addChild(child);
    }

    public final MenuItem getKeyTarget(final int keyCode) {

        // The flag org.kalmeo.kuix.core.e.a_5 decides which code picks the first item: 32 when it
        // is set, 64 when it is not. Every other code goes to the second item. A missing or hidden
        // item gives null.
        if ((org.kalmeo.kuix.core.e.a_5 && keyCode == 32) || (!org.kalmeo.kuix.core.e.a_5 && keyCode == 64)) {

            if (this.firstMenuItem != null && this.firstMenuItem.isVisible()) {
                return this.firstMenuItem;
            }
        } else {
            if (this.secondMenuItem != null && this.secondMenuItem.isVisible()) {
                return this.secondMenuItem;
            }
        }
        return null;
    }

    public final MenuItem getFirstMenuItem() {

        if (this.firstMenuItem == null) {

            // Created on first request and appended to the bottom bar, which is created too if
            // needed, so the item asked for first comes first in the bar.
            this.firstMenuItem = new MenuScreenItem(this, "popupboxfirstmenuitem", true);
            this.getBottomBar().addChild(this.firstMenuItem);
        }
        return this.firstMenuItem;
    }

    public final MenuItem getSecondMenuItem() {

        if (this.secondMenuItem == null) {

            this.secondMenuItem = new MenuScreenItem(this, "popupboxsecondmenuitem", false);
            this.getBottomBar().addChild(this.secondMenuItem);
        }
        return this.secondMenuItem;
    }

    protected final void onAttach(final BaseTag parent) {
        // Only a pending index other than -1 schedules the timeout task when the popup is
        // attached.
        if (this.pendingIndex != -1) {

            TaskScheduler.instance.addTask(new TimeoutChecker(this));
        }
    }

    protected final void onDetach() {

        if (this.cleanupOnRemove) {
            this.cleanUp();
        }
        // handleSelect runs on every detach, after the optional cleanUp.
        this.handleSelect();

        org.kalmeo.kuix.core.e.a_3().b();
    }

    // Accessor used by the scheduled timeout task.
    static int getPendingIndex(final PopupBox popup) {
        return popup.pendingIndex;
    }
}
