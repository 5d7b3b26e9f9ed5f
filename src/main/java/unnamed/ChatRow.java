package unnamed;

/**
 * One row of a conversation, giving its content the full width of the row so the content's own
 * alignment places it.
 */
public class ChatRow extends BaseTag {

    public ChatRow() {
        super("chatrow");
    }

    protected Object getProperty(String name) {
        // The content takes the full width of the row.
        return "align".equals(name) ? EdgeFlags.CENTER : super.getProperty(name);
    }
}
