package unnamed;

/**
 * Tabs with a row of buttons above them. Only the selected tab is shown; the tabs live in an inner
 * container whose owner is this container, and each tab's button in the row.
 */
public class TabContainer extends BaseTag {

    private static final Mode NORTH = new Mode(1);
    private static final LayoutElement BUTTONS_LAYOUT = new BoxLayout(true, EdgeFlags.LEFT_RIGHT);

    private final BaseTag buttons;
    private final BaseTag tabs;
    private TabItem selected;

    public TabContainer() {
        super("tabcontainer");
        this.buttons = new BaseTag("tabcontainerbuttons") {
            public LayoutElement getLayoutManager() {
                return BUTTONS_LAYOUT;
            }

            public Placement getPlacement() {
                return NORTH;
            }
        };
        this.tabs = new BaseTag("tabcontainertabs") {
            public LayoutElement getLayoutManager() {
                return StackLayout.INSTANCE;
            }

            public Placement getPlacement() {
                return Mode.NONE;
            }

            protected void onChildRemoved(BaseTag child) {
                TabContainer.this.onTabRemoved(child);
            }
        };
        this.tabs.containerOwner = this;
        this.addChild(this.buttons);
        this.addChild(this.tabs);
    }

    protected Object getProperty(String name) {
        return "layout".equals(name) ? (Object) BorderLayout.INSTANCE : super.getProperty(name);
    }

    /**
     * Adds a tab and its button. The first enabled tab added is selected; the others stay hidden
     * until selected.
     */
    public void addTab(TabItem tab) {
        this.tabs.addChild(tab);
        this.buttons.addChild(tab.getButton());
        if (this.selected == null && tab.isEnabled()) {
            this.setSelectedItem(tab);
        } else if (tab != this.selected) {
            tab.setVisible(false);
        }
    }

    public TabItem getSelectedTab() {
        return this.selected;
    }

    public void setSelectedItem(TabItem tab) {
        if (tab == this.selected) {
            return;
        }
        TabItem old = this.selected;
        this.selected = tab;
        if (old != null) {
            old.setVisible(false);
            old.updateSelection(false, false);
        }
        if (tab != null) {
            tab.setVisible(true);
            tab.updateSelection(true, false);
        }
        this.requestLayout();
    }

    /**
     * Selects the next enabled tab after the selected one (before it when forward is false),
     * going round from the other end when loop is true. Nothing changes when there is none.
     */
    public void updateSelection(boolean forward, boolean loop) {
        BaseTag start = this.selected != null && this.selected.parent == this.tabs ? this.selected : null;
        BaseTag tab = start;
        do {
            if (tab != null) {
                tab = forward ? tab.nextSibling : tab.prev;
            }
            if (tab == null) {
                if (start != null && !loop) {
                    return;
                }
                tab = forward ? this.tabs.getFirstChild() : this.tabs.getChildTail();
            }
            if (tab == null || tab == start) {
                return;
            }
            if (tab instanceof TabItem && ((TabItem) tab).isEnabled()) {
                this.setSelectedItem((TabItem) tab);
                return;
            }
        } while (true);
    }

    /**
     * Called while the tab is still in the container: it takes its button along, and when it was
     * the selected one the next enabled tab is selected.
     */
    private void onTabRemoved(BaseTag child) {
        if (child instanceof TabItem) {
            ((TabItem) child).getButton().remove();
            if (child == this.selected) {
                this.updateSelection(true, true);
                if (this.selected == child) {
                    this.setSelectedItem(null);
                }
            }
            this.requestLayout();
        }
    }
}
