package unnamed;

/**
 * A focusable widget with an action: selecting it dispatches its command name to the frames.
 */
public class BaseElement extends FocusableWidget {
    private String commandName;

    public BaseElement(String tag) {
        super(tag);
    }

    public boolean setAttribute(String name, String value) {
        if ("onaction".equals(name)) {
            this.setCommandName(value);
            return true;
        }
        return super.setAttribute(name, value);
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return this.commandName;
    }

    public boolean handleSelect() {
        if (this.commandName != null) {
            org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.commandName, this));
        }
        return true;
    }

    public boolean onPointerEvent(byte type, int x, int y) {
        if (type == 21 && this.isFocusable()) {
            super.onPointerEvent(type, x, y);
            return this.handleSelect();
        }
        return super.onPointerEvent(type, x, y);
    }
}
