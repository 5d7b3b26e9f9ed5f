package unnamed;

public class TabItem extends BaseTag {
    private static final LayoutElement LAYOUT;
    private TabContainer group;
    private final TabItemButton button;
    private final BaseScanner actionListener;
    private String onSelectScript;
    private String onUnselectScript;

    public TabItem() {
        super("tabitem");
        this.button = new TabItemButton(this);
        this.actionListener = new BaseScanner(this, false);
    }

    public final boolean setAttribute(String name, String value) {
        String icon;
        boolean enabled;
        String script;
        if ("label".equals(name)) {
            this.setLabel(value);
            return true;
        } else {
            if ("icon".equals(name)) {
                icon = value;
                TabItem self = this;
                if (this.button != null) {
                    self.button.setListText(icon);
                }

                return true;
            } else if ("enabled".equals(name)) {
                enabled = BooleanUtil.parseBoolean(value);
                TabItem self = this;
                this.button.setEnabledFlag(enabled);
                if (self.group != null) {
                    if (enabled) {
                        if (self.group.getSelectedTab() == null) {
                            self.group.setSelectedItem(self);
                        }
                    } else if (self.group.getSelectedTab() == self) {
                        self.group.updateSelection(true, true);
                        if (self.group.getSelectedTab() == self) {
                            self.group.setSelectedItem((TabItem) null);
                        }
                    }
                }

                return true;
            } else if ("selected".equals(name)) {
                this.setSelected(BooleanUtil.parseBoolean(value));
                return true;
            } else if ("onselect".equals(name)) {
                script = value;
                TabItem self = this;
                this.onSelectScript = script;
                return true;
            } else if ("onunselect".equals(name)) {
                script = value;
                TabItem self = this;
                this.onUnselectScript = script;
                return true;
            } else {
                return super.setAttribute(name, value);
            }
        }
    }

    public final BaseTag findChild(String name) {
        return "tabitembutton".equals(name) ? (BaseTag) (this.button) : super.findChild(name);
    }

    public final BaseScanner getFocusManager() {
        return this.actionListener;
    }

    public final Placement getPlacement() {
        return Position.DEFAULT;
    }

    protected final Object getProperty(String name) {
        return "layout".equals(name) ? (Object) LAYOUT : super.getProperty(name);
    }

    public final TabItemButton getButton() {
        return this.button;
    }

    public final void setLabel(String label) {
        if (this.button != null) {
            this.button.setText(label);
        }

    }

    public final boolean isEnabled() {
        return this.button.isEnabledFlag();
    }

    public final boolean isSelected() {
        return this.button.isActive();
    }

    public final void setSelected(boolean selected) {
        TabItem self = this;
        if (selected != this.button.isActive()) {
            this.updateSelection(selected, true);
        }

    }

    protected final void updateSelection(boolean selected, boolean notifyGroup) {
        if (notifyGroup && this.group != null) {
            if (selected) {
                this.group.setSelectedItem(this);
            } else {
                this.group.updateSelection(true, true);
            }
        }

        TabItem self = this;
        if (selected != this.button.isActive()) {
            this.button.setChecked(selected);
            if (selected && this.onSelectScript != null) {
                org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onSelectScript, this));
            } else if (!selected && this.onUnselectScript != null) {
                org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onUnselectScript, this));
            }
        }

    }

    protected final void updateLayout() {
        super.updateLayout();
        BaseTag target;
        if ((target = this.actionListener.getFocused()) == null || target != null && !target.isFocusable()) {
            this.actionListener.resetFocus();
        }

    }

    protected final void onAttach(BaseTag parent) {
        if (parent.containerOwner instanceof TabContainer) {
            this.group = (TabContainer) parent.containerOwner;
        }

    }

    protected final void onDetach() {
        if (this.button != null) {
            this.button.onDetach();
        }

        this.group = null;
    }

    static TabContainer getGroup(TabItem item) {
        return item.group;
    }

    static {
        LAYOUT = GridLayout.DEFAULT;
    }
}
