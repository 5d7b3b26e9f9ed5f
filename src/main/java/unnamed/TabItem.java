/*
 * Tab in a TabContainer whose selected and enabled state live in its TabItemButton. Attributes set
 * the label, icon, enabled state, selection and onselect/onunselect scripts. Selection changes are
 * routed through the group found at attach time, and the scripts are passed on only when the
 * button's checked state actually changes.
 */
package unnamed;

public class TabItem extends BaseTag {
    private static final LayoutElement LAYOUT;
    private TabContainer group;
    private final TabItemButton button;
    private final BaseScanner focusManager;
    private String onSelectScript;
    private String onUnselectScript;

    public TabItem() {
        super("tabitem");
        this.button = new TabItemButton(this);
        this.focusManager = new BaseScanner(this, false);
    }

    public final boolean setAttribute(String name, String value) {
        boolean enabled;
        if ("label".equals(name)) {
            this.setLabel(value);
            return true;
        } else {
            if ("icon".equals(name)) {
                if (this.button != null) {
                    // The icon value is stored as the button's list text.
                    this.button.setListText(value);
                }

                return true;
            } else if ("enabled".equals(name)) {
                // Enabling a tab selects it when the group has none; disabling the selected tab
                // first asks the group to move the selection, then clears it if the selection is
                // still this tab.
                enabled = BooleanUtil.parseBoolean(value);
                this.button.setEnabledFlag(enabled);
                if (this.group != null) {
                    if (enabled) {
                        if (this.group.getSelectedTab() == null) {
                            this.group.setSelectedItem(this);
                        }
                    } else if (this.group.getSelectedTab() == this) {
                        this.group.updateSelection(true, true);
                        if (this.group.getSelectedTab() == this) {
                            this.group.setSelectedItem(null);
                        }
                    }
                }

                return true;
            } else if ("selected".equals(name)) {
                this.setSelected(BooleanUtil.parseBoolean(value));
                return true;
            } else if ("onselect".equals(name)) {
                this.onSelectScript = value;
                return true;
            } else if ("onunselect".equals(name)) {
                this.onUnselectScript = value;
                return true;
            } else {
                return super.setAttribute(name, value);
            }
        }
    }

    public final BaseTag findChild(String name) {
        return "tabitembutton".equals(name) ? this.button : super.findChild(name);
    }

    public final BaseScanner getFocusManager() {
        return this.focusManager;
    }

    public final Placement getPlacement() {
        return Position.DEFAULT;
    }

    protected final Object getProperty(String name) {
        return "layout".equals(name) ? LAYOUT : super.getProperty(name);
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
        // Nothing happens when the state already matches, so the scripts do not fire twice.
        if (selected != this.button.isActive()) {
            this.updateSelection(selected, true);
        }

    }

    protected final void updateSelection(boolean selected, boolean notifyGroup) {
        // With notifyGroup the group is told first: selecting makes this tab its selected item,
        // and deselecting asks it to move the selection.
        if (notifyGroup && this.group != null) {
            if (selected) {
                this.group.setSelectedItem(this);
            } else {
                this.group.updateSelection(true, true);
            }
        }

        // The button is changed, and a script handed on, only when the requested state differs
        // from the button's current one.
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
        // Focus is reset when nothing is focused or the focused tag can no longer take focus.
        if ((target = this.focusManager.getFocused()) == null || target != null && !target.isFocusable()) {
            this.focusManager.resetFocus();
        }

    }

    protected final void onAttach(BaseTag parent) {
        // The group is taken only from a TabContainer owner of the parent; other parents leave
        // group unchanged.
        if (parent.containerOwner instanceof TabContainer) {
            this.group = (TabContainer) parent.containerOwner;
        }

    }

    protected final void onDetach() {
        if (this.button != null) {
            this.button.onDetach();
        }

        // Dropping the group stops later selection changes from reaching the old container.
        this.group = null;
    }

    static TabContainer getGroup(TabItem item) {
        return item.group;
    }

    static {
        // Every tab shares the default grid layout, which getProperty returns for "layout".
        LAYOUT = GridLayout.DEFAULT;
    }
}
