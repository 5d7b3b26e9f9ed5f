package unnamed;

/**
 * A toolkit screen: an optional title on top, the content area in the middle (laid out by the
 * screen's "layout" style) and a bar with the first and second soft-key menus at the bottom.
 */
public class MainScreen extends BaseTag {
    public boolean cleanupWhenRemoved = false;
    public boolean barsOnTop = false;

    private final BaseTag content;
    private final BaseScanner focusManager;
    private TextItem title;
    private MenuBar firstMenu;
    private MenuBar secondMenu;

    public MainScreen() {
        this("screen");
    }

    public MainScreen(String tag) {
        super(tag);
        this.content = new PopupStyle(this);
        super.addChild(this.content);
        this.focusManager = new KeyAwarePopupContent(this, this, false);
    }

    public BaseTag addChild(BaseTag child) {
        return this.content.addChild(child);
    }

    public LayoutElement getLayoutManager() {
        return this.barsOnTop ? (LayoutElement) StackLayout.INSTANCE : BorderLayout.INSTANCE;
    }

    /**
     * The screen's box styles apply to the content area only.
     */
    public Insets getInsets() {
        return DEFAULT_PADDING;
    }

    public BaseScanner getFocusManager() {
        return this.focusManager;
    }

    public void setTitle(String text) {
        if (this.title == null) {
            this.title = new TextItem();
            this.title.setAttribute("style", "layout-data:bld(north);align:center");
            super.addChild(this.title);
        }
        this.title.setText(text);
    }

    public MenuBar getFirstMenu() {
        this.createMenus();
        return this.firstMenu;
    }

    public MenuBar getSecondMenu() {
        this.createMenus();
        return this.secondMenu;
    }

    /**
     * The first or second menu, or null while the screen has no menus.
     */
    MenuBar getMenu(boolean first) {
        return first ? this.firstMenu : this.secondMenu;
    }

    public void showEditMenus() {
        this.createMenus();
    }

    private void createMenus() {
        if (this.firstMenu == null) {
            BaseTag bar = new BaseTag("screenbottombar");
            bar.setAttribute("style", "layout-data:bld(south);layout:gridlayout(2,1)");
            this.firstMenu = new MenuBar();
            this.secondMenu = new MenuBar();
            bar.addChild(this.firstMenu);
            bar.addChild(this.secondMenu);
            super.addChild(bar);
        }
    }

    public void setCurrent() {
        org.kalmeo.kuix.core.e.a_3().a_2().setCurrentScreen(this);
    }

    public void onShow() {
        this.focusManager.resetFocus();
    }

    protected void updateLayout() {
        this.focusManager.resetFocus();
    }
}
