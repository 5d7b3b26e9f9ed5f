/*
 * Widget base for text: it keeps a string reachable as the text attribute and builds a cached Font
 * from style values. Font face and size come from a lookup that passes true, while the font-style
 * values of the widget and all of its ancestors are OR-combined. A value set through setFontStyle
 * overrides this widget's own font-style property.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public abstract class TextElement extends FocusableWidget {
    private Integer fontFace = null;
    private Integer fontStyle = null;
    private Integer fontSize = null;
    protected String text;
    private Font font;

    public TextElement(String name) {
        super(name);
    }

    /**
     * The text attribute goes through setText so the widget is invalidated; other names fall
     * through to the superclass.
     */
    public boolean setAttribute(String name, String value) {
        if ("text".equals(name)) {
            this.setText(value);
            return true;
        }
        return super.setAttribute(name, value);
    }

    public final Object getAttribute(String name) {
        if ("text".equals(name)) {
            return this.text;
        }
        return super.getAttribute(name);
    }

    /**
     * Text elements never take focus unless a subclass overrides this.
     */
    public boolean isFocusable() {
        return false;
    }

    public final void setFontStyle(int style) {
        this.fontStyle = new Integer(style);
    }

    public final String getText() {
        return this.text;
    }

    protected String getTextValue() {
        return this.text;
    }

    /**
     * Returns this so calls can be chained; the cached font is kept.
     */
    public TextElement setText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    protected final Font getFont() {
        if (this.font == null) {
            Object faceValue;
            // A missing face or size value falls back to zero.
            int face = (faceValue = this.lookupStyleValue("font-face", true)) != null ? ((Integer) faceValue).intValue() : 0;
            int style = 0;
            // Font styles of all ancestors are combined
            for (BaseTag widget = this; widget != null; widget = widget.parent) {
                Object styleValue;
                if ((styleValue = widget.lookupStyleValue("font-style", false)) != null) {
                    style |= ((Integer) styleValue).intValue();
                }
            }
            Object sizeValue;
            this.font = Font.getFont(face, style, (sizeValue = this.lookupStyleValue("font-size", true)) != null ? ((Integer) sizeValue).intValue() : 0);
        }
        return this.font;
    }

    protected final Object getProperty(String name) {
        if (this.fontStyle != null && "font-style".equals(name)) {
            return this.fontStyle;
        }
        return super.getProperty(name);
    }

    /**
     * The only place here that drops the cached font, so the next getFont rebuilds it from the
     * current style values.
     */
    public void setVisible(boolean visible) {
        this.font = null;
        super.setVisible(visible);
    }
}
