package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line of text, drawn with the style's font, colour and alignment.
 */
public class TextItem extends TextElement {

    public TextItem() {
        super("text");
    }

    /**
     * Returns this item, so a new item can be made and filled in one expression.
     */
    public TextItem setText(String text) {
        super.setText(text);
        return this;
    }

    public Bounds getPreferredSize(int width) {
        Bounds size = new Bounds(this);
        Insets insets = this.getInsets();
        Bounds minSize = this.getMinSize();
        Font font = this.getFont();
        int textWidth = this.text != null ? font.stringWidth(this.text) : 0;
        size.width = insets.left + Math.max(minSize.width, textWidth) + insets.right;
        size.height = insets.top + Math.max(minSize.height, font.getHeight()) + insets.bottom;
        return size;
    }

    protected void paint(Graphics g) {
        super.paint(g);
        if (this.text != null && this.text.length() != 0) {
            Insets insets = this.getInsets();
            Font font = this.getFont();
            int innerWidth = this.getWidth() - insets.left - insets.right;
            int innerHeight = this.getHeight() - insets.top - insets.bottom;
            int x = insets.left;
            int y = insets.top;
            EdgeFlags align = this.getAlignment();
            if (align != null) {
                x += align.horizontalOffset(innerWidth, font.stringWidth(this.text));
                y += align.verticalOffset(innerHeight, font.getHeight());
            }
            Color color = this.getColor();
            g.setColor(color != null ? color.getRgb() : 0);
            g.setFont(font);
            g.drawString(this.text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
