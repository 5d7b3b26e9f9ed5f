package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A text field edited in the phone's own text box. Confirming the box keeps the typed text, goes
 * back to the toolkit canvas and sends the text as a message of the open conversation.
 */
public class TextFieldElement extends BaseElement implements CommandListener {

    private static final Command SEND = new Command("ارسال", Command.OK, 1);
    private static final Command BACK = new Command("عودة", Command.BACK, 2);

    /**
     * Made the first time the field is edited.
     */
    public TextBox textBox;

    private String text = "";
    private int maxSize = 256;
    private String tooltip;
    private boolean tooltipVisible = false;
    private String changeHandler;
    private long lastChangeTime = 0L;

    public TextFieldElement(boolean focusable) {
        super("textfield");
        this.setFocusable(focusable);
    }

    public boolean setAttribute(String name, String value) {
        if ("onchange".equals(name)) {
            this.changeHandler = value;
            return true;
        }
        if ("tooltip".equals(name)) {
            this.tooltip = value;
            return true;
        }
        return super.setAttribute(name, value);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        if (this.textBox != null) {
            this.textBox.setMaxSize(maxSize);
        }
    }

    public String getText() {
        return this.text;
    }

    private Display getDisplay() {
        return Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet());
    }

    /**
     * Opens the text box on the current text.
     */
    public void showTextBox() {
        if (this.textBox == null) {
            this.textBox = new TextBox(this.tooltip != null ? this.tooltip : "", this.text, this.maxSize, TextField.ANY);
            this.textBox.addCommand(SEND);
            this.textBox.addCommand(BACK);
            this.textBox.setCommandListener(this);
        }
        this.tooltipVisible = false;
        this.getDisplay().setCurrent(this.textBox);
    }

    /**
     * Leaves the text box for the toolkit canvas.
     */
    public void hide() {
        if (this.textBox != null) {
            this.getDisplay().setCurrent(org.kalmeo.kuix.core.e.a_3());
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == SEND) {
            String typed = this.textBox.getString();
            this.text = typed;
            this.lastChangeTime = System.currentTimeMillis();
            this.invalidate();
            this.hide();
            if (ChatConversationsScreen.instance != null) {
                ChatView view = ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId());
                if (view != null && view.settings.hidden) ChatConversationsScreen.instance.sendNotice(typed);
                else ChatConversationsScreen.instance.sendMessage(ChatUtils.encryptText(typed));
            }
            if (this.changeHandler != null) {
                TaskScheduler.instance.addTask(new RunnableAction(this));
            }
        } else {
            this.hide();
        }
    }

    public boolean handleSelect() {
        this.showTextBox();
        return true;
    }

    private Font getFont() {
        Object size = this.lookupStyleValue("font-size", true);
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size != null ? ((Integer) size).intValue() : Font.SIZE_MEDIUM);
    }

    public Bounds getPreferredSize(int width) {
        Bounds size = new Bounds(this);
        Insets insets = this.getInsets();
        Bounds minSize = this.getMinSize();
        Font font = this.getFont();
        size.width = insets.left + Math.max(minSize.width, font.stringWidth(this.text)) + insets.right;
        size.height = insets.top + Math.max(minSize.height, font.getHeight()) + insets.bottom;
        return size;
    }

    /**
     * Draws the text; an empty field whose tooltip is due shows the tooltip instead.
     */
    protected void paint(Graphics g) {
        super.paint(g);
        String shown = this.text.length() == 0 && this.tooltipVisible ? this.tooltip : this.text;
        if (shown != null && shown.length() != 0) {
            Insets insets = this.getInsets();
            Font font = this.getFont();
            int x = insets.left;
            EdgeFlags align = this.getAlignment();
            if (align != null) {
                x += align.horizontalOffset(this.getWidth() - insets.left - insets.right, font.stringWidth(shown));
            }
            Color color = this.getColor();
            g.setColor(color != null ? color.getRgb() : 0);
            g.setFont(font);
            g.drawString(shown, x, insets.top, Graphics.TOP | Graphics.LEFT);
        }
    }

    static String getChangeHandler(TextFieldElement field) {
        return field.changeHandler;
    }

    static long getLastChangeTime(TextFieldElement field) {
        return field.lastChangeTime;
    }

    static void markTooltipVisible(TextFieldElement field, boolean visible) {
        field.tooltipVisible = visible;
        field.invalidate();
    }
}
