package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text wrapped into lines at the width it is given, in a fixed colour, with an optional picture
 * before the first line.
 */
public class WrappedTextItem extends TextElement {

    private static final int ICON_GAP = 2;

    private final Image icon;
    private final int rgb;

    /**
     * Lines of the last wrap and the width they were wrapped at.
     */
    private Vector lines;
    private int linesWidth = -1;

    public WrappedTextItem(String text, Image icon, int rgb) {
        super("wrappedtext");
        this.text = text;
        this.icon = icon;
        this.rgb = rgb;
    }

    public TextElement setText(String text) {
        this.lines = null;
        return super.setText(text);
    }

    public void setVisible(boolean visible) {
        this.lines = null;
        super.setVisible(visible);
    }

    private int iconWidth() {
        return this.icon != null ? this.icon.getWidth() + ICON_GAP : 0;
    }

    /**
     * Breaks the text at '\n', then between words, and inside a word that is wider than the whole
     * line.
     */
    private Vector wrap(int width) {
        if (this.lines != null && this.linesWidth == width) {
            return this.lines;
        }
        Font font = this.getFont();
        Vector result = new Vector();
        String all = this.text != null ? this.text : "";
        int start = 0;
        while (start <= all.length()) {
            int end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            String paragraph = all.substring(start, end);
            String line = "";
            int pos = 0;
            while (pos < paragraph.length()) {
                int space = paragraph.indexOf(' ', pos);
                String word = space < 0 ? paragraph.substring(pos) : paragraph.substring(pos, space + 1);
                pos += word.length();
                if (font.stringWidth(line + word.trim()) <= width) {
                    line += word;
                    continue;
                }
                if (line.length() != 0) {
                    result.addElement(line.trim());
                    line = "";
                }
                // A word wider than the line is cut into pieces that fit.
                while (font.stringWidth(word.trim()) > width && word.length() > 1) {
                    int cut = word.length() - 1;
                    while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
                        cut--;
                    }
                    result.addElement(word.substring(0, cut));
                    word = word.substring(cut);
                }
                line = word;
            }
            result.addElement(line.trim());
            start = end + 1;
        }
        this.lines = result;
        this.linesWidth = width;
        return result;
    }

    public Bounds getPreferredSize(int width) {
        Bounds size = new Bounds(this);
        Insets insets = this.getInsets();
        Bounds minSize = this.getMinSize();
        Font font = this.getFont();
        Vector wrapped = this.wrap(Math.max(1, width - insets.left - insets.right - this.iconWidth()));
        int textWidth = 0;
        for (int i = 0; i < wrapped.size(); i++) {
            textWidth = Math.max(textWidth, font.stringWidth((String) wrapped.elementAt(i)));
        }
        int contentHeight = wrapped.size() * font.getHeight();
        if (this.icon != null) {
            contentHeight = Math.max(contentHeight, this.icon.getHeight());
        }
        size.width = insets.left + Math.max(minSize.width, this.iconWidth() + textWidth) + insets.right;
        size.height = insets.top + Math.max(minSize.height, contentHeight) + insets.bottom;
        return size;
    }

    protected void paint(Graphics g) {
        super.paint(g);
        Insets insets = this.getInsets();
        int x = insets.left;
        if (this.icon != null) {
            g.drawImage(this.icon, x, insets.top, Graphics.TOP | Graphics.LEFT);
            x += this.iconWidth();
        }
        int width = this.getWidth() - insets.right - x;
        Font font = this.getFont();
        Vector wrapped = this.wrap(Math.max(1, width));
        EdgeFlags align = this.getAlignment();
        g.setFont(font);
        g.setColor(this.rgb);
        int y = insets.top;
        for (int i = 0; i < wrapped.size(); i++) {
            String line = (String) wrapped.elementAt(i);
            int offset = align != null ? align.horizontalOffset(width, font.stringWidth(line)) : 0;
            g.drawString(line, x + offset, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
        }
    }
}
