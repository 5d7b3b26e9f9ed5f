package unnamed;

/**
 * The button of a tab: a label, an optional icon and any pictures added to it. Selecting it
 * selects its tab, then runs its command.
 */
public class TabItemButton extends BaseElement {

    private static final LayoutElement LAYOUT = new BoxLayout(true, EdgeFlags.FILL_WIDTH);

    private final TabItem tab;
    private final PictureElement icon = new PictureElement();
    private final TextItem label = new TextItem();
    private boolean checked = false;

    public TabItemButton(TabItem tab) {
        super("tabitembutton");
        this.tab = tab;
        this.icon.setVisible(false);
        this.addChild(this.icon);
        this.addChild(this.label);
    }

    protected Object getProperty(String name) {
        return "layout".equals(name) ? (Object) LAYOUT : super.getProperty(name);
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    /**
     * Shows the picture at the given resource path before the label; null removes it.
     */
    public void setListText(String iconUrl) {
        this.icon.setSource(iconUrl);
        this.icon.setVisible(iconUrl != null);
    }

    public boolean isActive() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            this.invalidate();
        }
    }

    public boolean hasState(String name) {
        return "selected".equals(name) ? this.checked : super.hasState(name);
    }

    public boolean handleSelect() {
        TabContainer group = TabItem.getGroup(this.tab);
        if (group != null && this.isEnabledFlag()) {
            group.setSelectedItem(this.tab);
        }
        return super.handleSelect();
    }
}
