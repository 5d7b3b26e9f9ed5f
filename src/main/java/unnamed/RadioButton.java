package unnamed;

/**
 * A check box that belongs to the RadioGroup it is added to: selecting it unselects the group's
 * other button, and selecting a selected button leaves it selected.
 */
public class RadioButton extends CheckBox {

    RadioGroup group;
    private String value;

    public RadioButton() {
        super("radiobutton");
    }

    public boolean setAttribute(String name, String value) {
        if ("value".equals(name)) {
            this.value = value;
            return true;
        }
        return super.setAttribute(name, value);
    }

    public String getValue() {
        return this.value;
    }

    public void setSelected(boolean selected, boolean notify) {
        this.setChecked(selected);
        if (selected && this.group != null) {
            this.group.select(this, notify);
        }
    }

    public boolean handleSelect() {
        if (!this.isChecked()) {
            this.setSelected(true, true);
        }
        return true;
    }

    protected void onAttach(BaseTag parent) {
        super.onAttach(parent);
        if (parent instanceof RadioGroup) {
            this.group = (RadioGroup) parent;
        }
    }
}
