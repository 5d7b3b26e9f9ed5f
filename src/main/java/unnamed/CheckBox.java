/*
 * A checkbox element that keeps a checked flag, maps the "selected" attribute onto it in both
 * directions, and can run one script when it becomes checked and another when it becomes
 * unchecked. Parsing the attribute, setting the state in code and user selection all go through
 * setChecked, so a script runs only when the state really changes.
 */
package unnamed;

public class CheckBox extends BaseElement {

    static {

        final String[] states = {"hover", "disabled", "selected"};
    }

    /**
     * Starts unchecked. After construction only setChecked writes it, and getAttribute and
     * getBooleanAttribute both report it for "selected".
     */
    private boolean checked = false;

    /**
     * Script text set from "onselect" or setOnSelectScript; null means nothing runs when the box
     * becomes checked.
     */
    private String onSelectScript;
    /**
     * Set only from the "onunselect" attribute; null means nothing runs when the box becomes
     * unchecked.
     */
    private String onUnselectScript;

    public CheckBox() {
        super("checkbox");
    }

    public CheckBox(final String id) {
        super(id);
    }

    /**
     * "selected" goes through setChecked, so a script runs during attribute parsing only if its
     * own attribute was set earlier. Names not handled here go to the superclass.
     */
    public boolean setAttribute(final String name, final String value) {

        if ("selected".equals(name)) {

            this.setChecked(BooleanUtil.parseBoolean(value));
            return true;
        }
        if ("onselect".equals(name)) {

            this.onSelectScript = value;
            return true;
        }
        if ("onunselect".equals(name)) {

            this.onUnselectScript = value;
            return true;
        }
        return super.setAttribute(name, value);
    }

    public Object getAttribute(final String name) {

        if ("selected".equals(name)) {
            // Gives the string form of the flag, the same form that setAttribute parses for
            // "selected".
            return BooleanUtil.booleanToString(this.checked);
        }
        return super.getAttribute(name);
    }

    public final boolean getBooleanAttribute(final String name) {

        if ("selected".equals(name)) {
            return this.checked;
        }
        return super.getBooleanAttribute(name);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public void setChecked(final boolean checked) {

        // Setting the current value again does nothing: no redraw and no script.
        if (this.checked != checked) {

            this.checked = checked;
            // The box is marked for redraw before any script runs.
            this.invalidate();

            // The new value decides which script runs, so at most one runs per change.
            if (checked && this.onSelectScript != null) {

                org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onSelectScript, this));
                return;
            }
            if (!checked && this.onUnselectScript != null) {

                org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onUnselectScript, this));
            }
        }
    }

    public final void setOnSelectScript(final String script) {
        this.onSelectScript = script;
    }

    public boolean handleSelect() {

        // Toggles first, so the new state and any script have taken effect before the superclass
        // select handling runs.
        this.setChecked(!this.checked);
        super.handleSelect();
        return true;
    }
}
